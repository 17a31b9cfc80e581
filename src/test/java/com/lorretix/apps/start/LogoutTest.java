/*
 * Checks the log-out path from SettingActivity. A seeded, logged-in user opens Settings, and the
 * logout button raises a confirmation dialog. The negative button leaves everything as it was; the
 * positive button clears login_string and cookie. The app then starts WelcomeActivity, which after
 * a second routes to LoginActivity while Settings finishes.
 */
package com.lorretix.apps.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.WelcomeActivity;
import com.lorretix.apps.biz.personal.SettingActivity;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Log out from Settings: after the confirmation the login is cleared, the app's screens close
 * and the login screen opens.
 */
public class LogoutTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void logOutFromSettingsShowsTheLoginScreen() {
		loginAs(store.addUser("mama", "mama@example.com", "secret12"));
		// Storing the current version code marks the guide as seen, so WelcomeActivity routes to
		// the login screen instead of the guide.
		SharedPreferencesUtil.setValue(app, "version_code", LorretixUtil.getAppVersionCode(app));
		SettingActivity settings = launch(SettingActivity.class);
		assertEquals("设置", text(settings, R.id.baby_title_view_text));
		assertEquals("退出当前帐号", text(settings, R.id.login_or_logout));

		click(settings, R.id.login_or_logout);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定注销此帐号？", shadowOf(confirm).getMessage().toString());
		// The negative button is the way out: no activity starts and the login string survives.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertTrue(SharedPreferencesUtil.getStringValue(app, "login_string").length() > 0);

		click(settings, R.id.login_or_logout);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", SharedPreferencesUtil.getStringValue(app, "login_string"));
		assertEquals("", SharedPreferencesUtil.getStringValue(app, "cookie"));
		WelcomeActivity welcome = next(settings, WelcomeActivity.class);
		// WelcomeActivity routes only after a one-second delay, so the clock must move before its
		// next activity exists.
		idleFor(1000);
		assertTrue(settings.isFinishing());
		next(welcome, LoginActivity.class);
	}
}
