package com.lorretix.apps.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.personal.SettingActivity;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.biz.user.RegisterActivity;
import com.lorretix.apps.biz.user.SelectRegisterTypeActivity;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * U5 web pages in LorretixWebviewActivity: forgot password (its JavaScript bridge logs the user in),
 * terms, and the cookie, which only pages of the app's own domain get.
 */
public class WebPageTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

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
		assertEquals("http://www.parenting-site.example/reg/forgotpwd.php", page.getLastLoadedUrl());
		assertEquals("android", page.getLastAdditionalHttpHeaders().get("lorretix-client-type"));
		// A finished page gets the bridge's JavaScript functions.
		page.getWebViewClient().onPageFinished((WebView) web.findViewById(R.id.webview), page.getLastLoadedUrl());
		assertTrue(page.getLastLoadedUrl().startsWith("javascript:function nativeWebviewClose()"));

		LorretixWebviewActivity.JavaScriptInterface bridge =
				(LorretixWebviewActivity.JavaScriptInterface) page.getJavascriptInterface("android");
		bridge.naviteForgotpwdCallback("no user");
		assertEquals("自动登录失败,请重新登录.", lastToast());
		assertEquals("", SharedPreferencesUtil.getStringValue(app, "login_string"));
		bridge.naviteForgotpwdCallback("{\"login_string\":\"ls1\",\"cookie\":\"sid=1\",\"nickname\":\"mama\"}");
		assertEquals("ls1", SharedPreferencesUtil.getStringValue(app, "login_string"));
		assertEquals("mama", SharedPreferencesUtil.getStringValue(app, "nickname"));
		bridge.nativeCallByNumber("10086");
		assertEquals("对不起，该设备不能拨打电话", lastToast());
		bridge.nativeWebviewClose();
		assertTrue(web.isFinishing());
	}

	@Test
	public void termsPagesAndTheCookieOfTheAppsDomain() {
		SharedPreferencesUtil.setValue(app, "cookie", "sid=abc");
		Intent intent = new Intent(app, RegisterActivity.class);
		RegisterActivity register = launch(RegisterActivity.class,
				intent.putExtra(SelectRegisterTypeActivity.REG_TYPE, SelectRegisterTypeActivity.REG_BY_PHONE));
		register.showClause(null);
		LorretixWebviewActivity terms = next(register, LorretixWebviewActivity.class);
		assertEquals("使用条款", text(terms, R.id.baby_title_view_text));
		String termsUrl = page(terms).getLastLoadedUrl();
		assertTrue(termsUrl.endsWith("/promo/registration_agreement.php?t=138294847534"));
		assertNull(CookieManager.getInstance().getCookie(termsUrl));

		SettingActivity settings = launch(SettingActivity.class);
		click(settings, R.id.clause);
		assertEquals("使用条款", text(next(settings, LorretixWebviewActivity.class), R.id.baby_title_view_text));

		String ownUrl = "http://m.lorretix.com/promo/activities_description.php";
		LorretixWebviewActivity own = launch(LorretixWebviewActivity.class,
				LorretixWebviewActivity.getLaunchIntent(app, ownUrl, ""));
		assertEquals("详情", text(own, R.id.baby_title_view_text));
		assertEquals("sid=abc", CookieManager.getInstance().getCookie(ownUrl));
	}
}
