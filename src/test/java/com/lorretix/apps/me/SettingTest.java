/*
 * Drives the invite, settings and about screens under Robolectric as a logged-in user. It checks
 * what each button hands outward: the request recorded by the WeChat SDK's factory, intents queued
 * on the shadow activity, dialogs, toasts and shared-preference values. Every test starts with
 * loggedIn(), so the screens show their logged-in state. Each click is followed by a read of what
 * it produced, so the assertions stay in step with the queued intents.
 */
package com.lorretix.apps.me;

import static com.lorretix.apps.me.MeScreens.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.WelcomeActivity;
import com.lorretix.apps.biz.about.AboutActivity;
import com.lorretix.apps.biz.personal.InviteActivity;
import com.lorretix.apps.biz.personal.SettingActivity;
import com.lorretix.apps.biz.share.ShareActivity;
import com.lorretix.apps.biz.share.model.ShareInfo;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.fb.FeedbackAgent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Invite, settings and about. */
public class SettingTest extends AppTest {

	/**
	 * Prefix of every invite and app-share text; tests append a link and compare the whole string,
	 * and ShareTest's APP_TEXT repeats it.
	 */
	private static final String INVITE = "我在用宝宝相册记录宝宝的成长，快来一起看看吧：";

	/**
	 * Adds a user to the stub store and logs the app in as that user, returning the record so its
	 * encUserId can be compared with what screens pass on.
	 */
	private Store.User loggedIn() {
		Store.User user = store.addUser("豆豆妈", "mom@example.com", "secret1");
		loginAs(user);
		return user;
	}

	@Test
	public void inviteGoesOutByWeixinSmsAndQq() {
		loggedIn();
		// The WeChat invite is read back from the SDK's last request: a chat-session scene with a
		// text object of the prefix plus the invite link.
		InviteActivity invite = launch(InviteActivity.class);
		clickText(invite, "微信邀请");
		SendMessageToWX.Req request = (SendMessageToWX.Req) WXAPIFactory.lastRequest();
		assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene);
		assertEquals(INVITE + "http://invite.example/app", ((WXTextObject) request.message.mediaObject).text);

		// The SMS invite starts ACTION_SENDTO to an empty smsto: address, with the same text in
		// sms_body.
		clickText(invite, "短信邀请");
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(INVITE + "http://invite.example/app", sms.getStringExtra("sms_body"));

		// The QQ button queues no activity, so the next started activity is null.
		clickText(invite, "QQ邀请");
		assertEquals(null, shadowOf(invite).getNextStartedActivity());
	}

	@Test
	public void settingsCheckTheVersionAndOpenShareFeedbackTermsAndAbout() {
		Store.User user = loggedIn();
		SettingActivity setting = launch(SettingActivity.class);
		// idle() runs pending work so the logout label and the two version indicators are set
		// before they are read.
		idle();
		assertEquals("退出当前帐号", text(setting, R.id.login_or_logout));
		assertEquals(View.VISIBLE, setting.findViewById(R.id.lastest_tv).getVisibility());
		assertEquals(View.GONE, setting.findViewById(R.id.verson_img).getVisibility());

		// With the running version already the latest, the check shows a dialog whose title names
		// version 1.0.
		click(setting, R.id.checkVersion);
		AlertDialog latest = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("正在使用最新版本1.0", shadowOf(latest).getTitle().toString());

		// The share entry passes an app-type ShareInfo whose content ends in a different link from
		// the invite one.
		click(setting, R.id.share);
		Intent share = started(setting, ShareActivity.class);
		ShareInfo info = share.getParcelableExtra(ShareActivity.BUNDLE_SHARE_INFO);
		assertEquals(INVITE + "http://r.parenthub.example/f44fyo", info.content);
		assertEquals("app", share.getStringExtra(ShareActivity.BUNDLE_SHARE_TYPE));

		// Feedback is checked through the Umeng agent's stored contact, which should hold the
		// user's encUserId and nickname.
		click(setting, R.id.feedback);
		Map<String, String> contact = new FeedbackAgent(setting).getUserInfo().getContact();
		assertEquals(user.encUserId, contact.get("userId"));
		assertEquals("豆豆妈", contact.get("nickname"));

		// The terms entry opens the web view on a URL containing registration_agreement; the about
		// entry opens AboutActivity.
		click(setting, R.id.clause);
		assertTrue(started(setting, LorretixWebviewActivity.class).getStringExtra(LorretixWebviewActivity.BUNDLE_URL)
				.contains("registration_agreement"));
		click(setting, R.id.about);
		started(setting, AboutActivity.class);
	}

	@Test
	public void logOutAsksFirstAndLogInReturnsToSettings() {
		loggedIn();
		SettingActivity setting = launch(SettingActivity.class);
		// Logout asks first; only the positive button clears login_string and starts
		// WelcomeActivity with start_login set to 1.
		click(setting, R.id.login_or_logout);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定注销此帐号？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", SharedPreferencesUtil.getStringValue(setting, "login_string"));
		assertEquals(1, started(setting, WelcomeActivity.class).getIntExtra("start_login", 0));

		// A fresh SettingActivity reads the cleared state, so the same button reads as login and
		// starts LoginActivity for a result with BUNDLE_RETURN true.
		setting = launch(SettingActivity.class);
		assertEquals("登录", text(setting, R.id.login_or_logout));
		click(setting, R.id.login_or_logout);
		Intent login = shadowOf(setting).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra(LoginActivity.BUNDLE_RETURN, false));
	}

	@Test
	public void aboutShowsTheVersionFollowsTheWeiboAccountAndOpensItsPages() {
		loggedIn();
		AboutActivity about = launch(AboutActivity.class);
		idle();
		assertEquals("ver 1.0", text(about, R.id.tv_version));
		assertEquals(View.VISIBLE, about.findViewById(R.id.follow_home).getVisibility());
		// Following shows a success toast, hides follow_home and stores 1 under
		// floow_home_status_key.
		click(about, R.id.sina_fllow);
		assertEquals("关注成功", lastToast());
		assertEquals(View.GONE, about.findViewById(R.id.follow_home).getVisibility());
		assertEquals(1, SharedPreferencesUtil.getIntValue(about, "floow_home_status_key"));

		// A second launch reads that stored status, so the prompt stays hidden without another
		// follow.
		AboutActivity again = launch(AboutActivity.class);
		idle();
		assertEquals(View.GONE, again.findViewById(R.id.follow_home).getVisibility());
		// Both rows open the web view; only the second URL is checked, for activities_description.
		clickText(again, "使用条款");
		assertNotNull(started(again, LorretixWebviewActivity.class));
		clickText(again, "活动说明");
		assertTrue(started(again, LorretixWebviewActivity.class).getStringExtra(LorretixWebviewActivity.BUNDLE_URL)
				.contains("activities_description"));
	}
}
