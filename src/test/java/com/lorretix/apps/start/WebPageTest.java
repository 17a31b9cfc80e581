/*
 * Checks pages shown in LorretixWebviewActivity and what each is given. The forgot-password page
 * is loaded with a client-type header and gets JavaScript bridge functions when it finishes. Its
 * "android" bridge object stores the login fields from JSON, dials numbers and closes the screen.
 * pageWithCookie follows each screen that opens a web page and checks the cookie manager holds the
 * stored login cookie for its URL. A page of another domain gets no cookie and has its HTTP
 * authentication request cancelled.
 */
package com.lorretix.apps.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.about.AboutActivity;
import com.lorretix.apps.biz.personal.SettingActivity;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.biz.user.RegisterActivity;
import com.lorretix.apps.biz.user.SelectRegisterTypeActivity;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web pages in LorretixWebviewActivity: forgot password (its JavaScript bridge logs the user in),
 * terms, activity description, and the login cookie and HTTP credentials, which only pages of the
 * app's own domain get.
 */
public class WebPageTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * All screens share the web view id, so one shadow lookup serves every page.
	 */
	private static ShadowWebView page(Activity web) {
		return shadowOf((WebView) web.findViewById(R.id.webview));
	}

	@Test
	public void forgotPasswordPageLogsInThroughTheBridge() {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.getPassword);
		LorretixWebviewActivity web = next(login, LorretixWebviewActivity.class);
		assertEquals("忘记密码", text(web, R.id.baby_title_view_text));
		ShadowWebView page = page(web);
		assertEquals(UrlConstants.FORGOT_PASS_URL, page.getLastLoadedUrl());
		// The first load carries a header naming the client as android.
		assertEquals("android", page.getLastAdditionalHttpHeaders().get("lorretix-client-type"));
		// A finished page gets the bridge's JavaScript functions.
		page.getWebViewClient().onPageFinished((WebView) web.findViewById(R.id.webview), page.getLastLoadedUrl());
		// The bridge functions arrive as a javascript: URL, which becomes the last loaded URL.
		assertTrue(page.getLastLoadedUrl().startsWith("javascript:function nativeWebviewClose()"));

		LorretixWebviewActivity.JavaScriptInterface bridge =
				(LorretixWebviewActivity.JavaScriptInterface) page.getJavascriptInterface("android");
		// Input that is not the expected JSON fails the automatic log-in with a toast and stores
		// nothing.
		bridge.naviteForgotpwdCallback("no user");
		assertEquals("自动登录失败,请重新登录.", lastToast());
		assertEquals("", SharedPreferencesUtil.getStringValue(app, "login_string"));
		// Valid JSON is stored field by field: login_string and nickname are read back here.
		bridge.naviteForgotpwdCallback("{\"login_string\":\"ls1\",\"cookie\":\"sid=1\",\"nickname\":\"mama\"}");
		assertEquals("ls1", SharedPreferencesUtil.getStringValue(app, "login_string"));
		assertEquals("mama", SharedPreferencesUtil.getStringValue(app, "nickname"));
		// The test device cannot place calls, so dialling ends in a toast.
		bridge.nativeCallByNumber("10086");
		assertEquals("对不起，该设备不能拨打电话", lastToast());
		bridge.nativeWebviewClose();
		assertTrue(web.isFinishing());
	}

	/** The page the activity opened last, once it is loaded; it must hold the login cookie. */
	private String pageWithCookie(Activity from, String title) {
		LorretixWebviewActivity web = next(from, LorretixWebviewActivity.class);
		assertEquals(title, text(web, R.id.baby_title_view_text));
		String url = page(web).getLastLoadedUrl();
		assertEquals(SharedPreferencesUtil.getStringValue(app, "cookie"), CookieManager.getInstance().getCookie(url));
		return url;
	}

	@Test
	public void pagesOfTheAppsDomainGetTheLoginCookie() {
		loginAs(store.addUser("mama", "mama@example.com", "secret12"));
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.getPassword);
		assertEquals(UrlConstants.FORGOT_PASS_URL, pageWithCookie(login, "忘记密码"));
		Intent intent = new Intent(app, RegisterActivity.class);
		RegisterActivity register = launch(RegisterActivity.class,
				intent.putExtra(SelectRegisterTypeActivity.REG_TYPE, SelectRegisterTypeActivity.REG_BY_PHONE));
		// The clause and description handlers are called with a null view because their buttons
		// are not clicked here.
		register.showClause(null);
		assertEquals(UrlConstants.CLAUSE, pageWithCookie(register, "使用条款"));
		SettingActivity settings = launch(SettingActivity.class);
		click(settings, R.id.clause);
		assertEquals(UrlConstants.CLAUSE, pageWithCookie(settings, "使用条款"));
		AboutActivity about = launch(AboutActivity.class);
		about.showActivitesDescription(null);
		assertEquals(UrlConstants.EXPLAIN, pageWithCookie(about, "活动说明"));

		// A host outside the app's domain, opened through the same launch intent with an empty
		// title, which shows the default title.
		String otherUrl = "http://m.other.example/promo/activities_description.php";
		LorretixWebviewActivity other = launch(LorretixWebviewActivity.class,
				LorretixWebviewActivity.getLaunchIntent(app, otherUrl, ""));
		assertEquals("详情", text(other, R.id.baby_title_view_text));
		// The cookie manager holds nothing for the other host.
		assertNull(CookieManager.getInstance().getCookie(otherUrl));

		// So with the app's HTTP credentials: another host asking for them is refused.
		WebViewClient client = page(other).getWebViewClient();
		// The app's host is answered with the user name, the other host with cancel.
		assertEquals("AUTH_USERNAME", authAnswer(client, "m.sampleapp.example"));
		assertEquals("cancel", authAnswer(client, "m.other.example"));
	}

	/** The user name the page gives a host that asks for HTTP credentials, or "cancel". */
	private static String authAnswer(WebViewClient client, String host) {
		// A one-element array lets the anonymous handler hand back its answer; it stays null if
		// the client calls neither proceed nor cancel.
		final String[] answer = { null };
		// The WebView argument is null and the realm empty, so only the host decides the answer.
		client.onReceivedHttpAuthRequest(null, new HttpAuthHandler() {
			@Override
			public void proceed(String username, String password) {
				answer[0] = username;
			}

			@Override
			public void cancel() {
				answer[0] = "cancel";
			}
		}, host, "");
		return answer[0];
	}
}
