/*
 * Drives LoginActivity under Robolectric and checks where a log-in leads and what it leaves in
 * SharedPreferences. Each test seeds the shared store with a user and launches the login screen.
 * It types into the account and password fields and clicks, then reads the next started activity,
 * the last toast and stored keys such as login_string, nickname and password. assertOpensMain is
 * the common ending for log-ins that go on to MainActivity. When the screen is opened to return,
 * the test expects RESULT_OK and no new activity instead.
 */
package com.lorretix.apps.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Log in with e-mail or phone number and password; log in through QQ or Sina.
 */
public class LoginTest extends AppTest {

	/**
	 * The Robolectric application whose SharedPreferences the app writes; every assertion reads
	 * the stored keys back through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Checks both halves of a forward log-in: MainActivity was started and the login screen
	 * finished itself. getNextStartedActivity takes the intent off Robolectric's queue, so call
	 * this once per launched screen.
	 */
	private static void assertOpensMain(LoginActivity login) {
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void logInByEmailOpensMainAndRemembersTheAccount() {
		Store.User user = store.addUser("mama", "mama@example.com", "secret12");
		LoginActivity login = launch(LoginActivity.class);
		// In a plain launch, with no return extra, the title bar frame is hidden.
		assertEquals(View.GONE, login.findViewById(R.id.baby_title_view_framelayout).getVisibility());
		type(login, R.id.phoneNumber, "mama@example.com");
		type(login, R.id.password, "secret12");
		click(login, R.id.login);
		assertOpensMain(login);
		// Only the server's login string and the nickname are kept; the password key reads empty,
		// so the typed password is not stored.
		assertEquals(user.loginString, SharedPreferencesUtil.getStringValue(app, "login_string"));
		assertEquals("mama", SharedPreferencesUtil.getStringValue(app, "nickname"));
		assertEquals("", SharedPreferencesUtil.getStringValue(app, "password"));

		// A second launch prefills the account that last logged in, but not the password.
		LoginActivity again = launch(LoginActivity.class);
		assertEquals("mama@example.com", text(again, R.id.phoneNumber));
		assertEquals("", text(again, R.id.password));
	}

	/** Opened to return (as Settings does), a good log-in closes the login screen with RESULT_OK. */
	@Test
	public void logInToReturnClosesWithResultOk() {
		store.addUser("mama", "mama@example.com", "secret12");
		// BUNDLE_RETURN set to true puts the screen in return mode, so success ends with a result
		// rather than a new activity.
		LoginActivity login = launch(LoginActivity.class,
				new Intent(app, LoginActivity.class).putExtra(LoginActivity.BUNDLE_RETURN, true));
		type(login, R.id.phoneNumber, "mama@example.com");
		type(login, R.id.password, "secret12");
		click(login, R.id.login);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// Nothing is started in return mode; the caller regains control through the result code
		// alone.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyOrMalformedInputIsRefusedWithAShake() {
		LoginActivity login = launch(LoginActivity.class);
		// The shake is read at once: a frame run later plays it to its end.
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入手机号码/邮箱", lastToast());
		assertNotNull(login.findViewById(R.id.phoneNumber).getAnimation());

		type(login, R.id.phoneNumber, "13800138000");
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入密码", lastToast());
		assertNotNull(login.findViewById(R.id.password).getAnimation());

		// Seven digits are neither a phone number nor an e-mail, so the format check refuses them
		// even though both fields are filled.
		type(login, R.id.phoneNumber, "1380013");
		type(login, R.id.password, "secret12");
		click(login, R.id.login);
		assertEquals("请输入正确的邮箱地址/手机号码!", lastToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wrongPasswordShowsTheServersRefusal() {
		// A user known only by phone: the e-mail is empty and the phone is set on the returned
		// record, so the number is what logs in.
		store.addUser("papa", "", "secret12").phone = "13800138000";
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.phoneNumber, "13800138000");
		type(login, R.id.password, "secret13");
		click(login, R.id.login);
		// The toast carries the server's refusal, and the failed attempt stores no login string.
		assertEquals("密码错误", lastToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", SharedPreferencesUtil.getStringValue(app, "login_string"));
	}

	@Test
	public void qqAndSinaLogInThroughTheirAuthorisation() {
		LoginActivity login = launch(LoginActivity.class);
		// The QQ button needs no typed input; its authorisation completes in the test environment
		// and ends on MainActivity like an e-mail log-in.
		click(login, R.id.qqLogin);
		assertOpensMain(login);
		String qqLogin = SharedPreferencesUtil.getStringValue(app, "login_string");
		assertNotEquals("", qqLogin);
		// A QQ log-in stores "2" under this key; the Sina log-in below stores "1".
		assertEquals("2", SharedPreferencesUtil.getStringValue(app, "third_parity_certification_key"));

		login = launch(LoginActivity.class);
		// A third-party log-in leaves no account to prefill, unlike the e-mail log-in.
		assertEquals("", text(login, R.id.phoneNumber));
		click(login, R.id.sinaLogin);
		assertOpensMain(login);
		// The Sina log-in replaces the QQ login string rather than keeping it.
		assertNotEquals(qqLogin, SharedPreferencesUtil.getStringValue(app, "login_string"));
		assertEquals("1", SharedPreferencesUtil.getStringValue(app, "third_parity_certification_key"));
	}
}
