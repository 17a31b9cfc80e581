/*
 * Checks registration by phone and by e-mail, both through the real screens and through
 * RegisterActivity launched directly with a type extra. Phone registration needs a captcha dialog
 * before the SMS code is sent, then a countdown on the code button. Both kinds apply field rules
 * and a terms checkbox before the server is asked. Successful runs must end on MainActivity with
 * login_string and cookie stored, which assertLoggedInOnMain checks. Captcha and SMS codes come
 * from the seeded store, so the server's checks pass or fail as each case requires.
 */
package com.lorretix.apps.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.biz.user.RegisterActivity;
import com.lorretix.apps.biz.user.SelectRegisterTypeActivity;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Register by phone (number check, captcha dialog, SMS code with countdown, password and terms
 * rules) and register by e-mail (e-mail check, nickname), each ending logged in.
 */
public class RegisterTest extends AppTest {

	/**
	 * A number no seeded user holds; phoneRegistrationRules seeds a different number to reach the
	 * already-registered refusal.
	 */
	private static final String PHONE = "13800138000";

	private final Application app = RuntimeEnvironment.getApplication();

	/** The registration screen of the type button pressed, reached from the login screen. */
	private static RegisterActivity openRegister(int typeButton) {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.register);
		SelectRegisterTypeActivity type = next(login, SelectRegisterTypeActivity.class);
		assertEquals("注册", text(type, R.id.baby_title_view_text));
		click(type, typeButton);
		return next(type, RegisterActivity.class);
	}

	/**
	 * Skips the login and type screens by supplying the registration type extra directly, which
	 * the rule tests use to get straight to the form.
	 */
	private static RegisterActivity launchRegister(String regType) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
		return launch(RegisterActivity.class, intent.putExtra(SelectRegisterTypeActivity.REG_TYPE, regType));
	}

	/** The captcha dialog, which must be showing with the server's image. */
	private static Dialog captchaDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertFalse(dialog instanceof ProgressDialog);
		assertTrue(dialog.isShowing());
		ImageView image = dialog.findViewById(R.id.imgVerifyCodeView);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		return dialog;
	}

	private static void confirmCaptcha(Dialog dialog, String captcha) {
		((TextView) dialog.findViewById(R.id.imgVerifyCode)).setText(captcha);
		dialog.findViewById(R.id.confirm).performClick();
		// Idling lets the captcha check and its callback run before the caller inspects toasts or
		// the dialog.
		idle();
	}

	/**
	 * A registration counts as logged in only when MainActivity was started, the screen finished,
	 * and both login_string and cookie are non-empty.
	 */
	private void assertLoggedInOnMain(Activity register) {
		assertEquals(MainActivity.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertTrue(register.isFinishing());
		assertFalse(SharedPreferencesUtil.getStringValue(app, "login_string").isEmpty());
		assertFalse(SharedPreferencesUtil.getStringValue(app, "cookie").isEmpty());
	}

	@Test
	public void registerByPhone() {
		RegisterActivity register = openRegister(R.id.register_by_phone);
		assertEquals("手机号注册", text(register, R.id.baby_title_view_text));
		type(register, R.id.loginName, PHONE);
		click(register, R.id.getVerifyCode);
		// The store reports the captcha it drew for this number, so the dialog's check passes and
		// the SMS code is sent.
		confirmCaptcha(captchaDialog(), store.lastCaptcha(PHONE));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		View codeButton = register.findViewById(R.id.getVerifyCode);
		// While the countdown runs, the button shows the remaining seconds and ignores clicks;
		// after 60 s of idling it returns to its label and is clickable again.
		assertTrue(text(register, R.id.getVerifyCode).endsWith("秒后重新取得验证码"));
		assertFalse(codeButton.isClickable());
		idleFor(60000);
		assertEquals("获取验证码", text(register, R.id.getVerifyCode));
		assertTrue(codeButton.isClickable());

		// The SMS code the store sent to PHONE, so the server accepts the registration.
		type(register, R.id.verifyCode, store.lastSmsCode(PHONE));
		type(register, R.id.password, "secret12");
		click(register, R.id.register);
		assertLoggedInOnMain(register);
		assertEquals(PHONE, SharedPreferencesUtil.getStringValue(app, "login_account"));
		// As with log-in, the password is not kept in preferences.
		assertEquals("", SharedPreferencesUtil.getStringValue(app, "password"));
	}

	@Test
	public void phoneRegistrationRules() {
		store.addUser("papa", "", "secret12").phone = "13900139000";
		RegisterActivity register = launchRegister(SelectRegisterTypeActivity.REG_BY_PHONE);
		click(register, R.id.getVerifyCode);
		assertEquals("手机号码不能为空", lastToast());
		type(register, R.id.loginName, "13900139000");
		click(register, R.id.getVerifyCode);
		// The number seeded above is refused before any captcha is shown.
		assertEquals("该手机号已注册", lastToast());

		type(register, R.id.loginName, PHONE);
		click(register, R.id.getVerifyCode);
		Dialog dialog = captchaDialog();
		// Appending "x" makes the captcha wrong; the dialog clears its field and stays open, which
		// the second captchaDialog call confirms before cancelling.
		confirmCaptcha(dialog, store.lastCaptcha(PHONE) + "x");
		assertEquals("验证码输入错误", lastToast());
		assertEquals("", ((TextView) dialog.findViewById(R.id.imgVerifyCode)).getText().toString());
		captchaDialog();
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());

		// Columns are password, phone, SMS code and expected toast. Passwords of 5 and 25
		// characters both fail the length rule. The 7-character password passes it, so the last
		// two rows reach the empty phone and empty code checks.
		String[][] cases = { { "12345", PHONE, "123456", "密码长度不正确！" },
				{ "1234567890123456789012345", PHONE, "123456", "密码长度不正确！" },
				{ "1234567", "", "123456", "手机号码不能为空！" }, { "1234567", PHONE, "", "短信验证码不能空！" } };
		for (String[] input : cases) {
			type(register, R.id.password, input[0]);
			type(register, R.id.loginName, input[1]);
			type(register, R.id.verifyCode, input[2]);
			click(register, R.id.register);
			assertEquals(input[3], lastToast());
		}
		// All fields now pass their local rules, so the unticked terms box is what stops the
		// click. After ticking it, "000000" goes to the server and is refused as a wrong SMS code.
		type(register, R.id.verifyCode, "000000");
		((CheckBox) register.findViewById(R.id.clauseBtn)).setChecked(false);
		click(register, R.id.register);
		assertEquals("请勾选阅读并同意使用条款", lastToast());
		((CheckBox) register.findViewById(R.id.clauseBtn)).setChecked(true);
		click(register, R.id.register);
		assertEquals("短信验证码错误", lastToast());
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void registerByEmail() {
		RegisterActivity register = openRegister(R.id.register_by_email);
		assertEquals("邮箱注册", text(register, R.id.baby_title_view_text));
		assertEquals("请输入邮箱", ((TextView) register.findViewById(R.id.loginName)).getHint().toString());
		// E-mail registration hides the SMS code row, so only e-mail, nickname and password are
		// needed.
		assertEquals(View.GONE, register.findViewById(R.id.verifyCodeLayout).getVisibility());
		type(register, R.id.loginName, "lele@example.com");
		type(register, R.id.nickName, "lele");
		type(register, R.id.password, "secret12");
		click(register, R.id.register);
		assertLoggedInOnMain(register);
		assertEquals("lele", SharedPreferencesUtil.getStringValue(app, "nickname"));
		assertEquals("lele@example.com", SharedPreferencesUtil.getStringValue(app, "email"));
	}

	@Test
	public void emailRegistrationRefusals() {
		store.addUser("mama", "mama@example.com", "secret12");
		RegisterActivity register = launchRegister(SelectRegisterTypeActivity.REG_BY_EMAIL);
		// Columns are e-mail, nickname and expected toast. The first two rows fail local emptiness
		// checks. The last two hit the server's duplicates: the seeded e-mail, then the seeded
		// nickname "mama".
		String[][] cases = { { "", "lele", "邮箱不能为空！" }, { "lele@example.com", "", "昵称不能空！" },
				{ "mama@example.com", "lele", "该邮箱已注册" }, { "lele@example.com", "mama", "该昵称已被使用" } };
		type(register, R.id.password, "secret12");
		for (String[] input : cases) {
			type(register, R.id.loginName, input[0]);
			type(register, R.id.nickName, input[1]);
			click(register, R.id.register);
			assertEquals(input[2], lastToast());
		}
		type(register, R.id.loginName, "lele@example.com");
		type(register, R.id.nickName, "lele");
		((CheckBox) register.findViewById(R.id.clauseBtn)).setChecked(false);
		click(register, R.id.register);
		assertEquals("请勾选阅读并同意使用条款", lastToast());
		// No row, nor the unticked terms, ever starts MainActivity.
		assertNull(shadowOf(register).getNextStartedActivity());
	}
}
