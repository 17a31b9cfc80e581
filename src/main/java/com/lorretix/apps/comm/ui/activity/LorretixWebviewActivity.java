/*
 * Shows a web page inside the app in a WebView, taking the page's URL and title from the launching
 * Intent. onCreate reads those extras, configures the WebView, attaches the stored cookie when the
 * URL's host is one of the app's own hosts, and loads the page with app-identifying headers. The
 * WebViewClient re-applies the cookie on each in-page navigation and shows a loading dialog while
 * a page loads. After each page finishes, it injects JavaScript functions that forward to a bridge
 * object exposed as "android", which lets the page dial a number, close this screen or hand back
 * user info to save.
 */
package com.lorretix.apps.comm.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.lorretix.apps.biz.user.model.User;
import com.lorretix.apps.biz.user.util.UserUtil;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;

import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class LorretixWebviewActivity extends LorretixTitleAcitivty {
	/**
	 * onCreate reads the extras back under these same keys, so renaming one side alone leaves the
	 * URL or title null.
	 */
	public static final String BUNDLE_TITLE = "title";
	public static final String BUNDLE_URL = "url";

	/**
	 * Read once in onCreate and reused by MyWebViewClient for every later navigation.
	 */
	private String mCookie;
	private String mTtitle;
	private WebView mWebView;

	/**
	 * Returns the Intent without starting it, so callers can add flags first; launch is the plain
	 * start.
	 */
	public static Intent getLaunchIntent(Context context, String url, String title) {
		Intent intent = new Intent(context, LorretixWebviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_URL, url);
		bundle.putString(BUNDLE_TITLE, title);
		intent.putExtras(bundle);
		return intent;
	}

	public static void launch(Context context, String url, String title) {
		context.startActivity(getLaunchIntent(context, url, title));
	}

	private String mUrl;

	@Override
	@SuppressLint("JavascriptInterface")
	@TargetApi(Build.VERSION_CODES.FROYO)
	public void onCreate(Bundle savedInstanceState) {
		// The title is filled before super.onCreate runs, so getTitleString already has a value if
		// the base class asks for it during that call.
		Intent intent = getIntent();
		mUrl = intent.getStringExtra(BUNDLE_URL);
		mTtitle = intent.getStringExtra(BUNDLE_TITLE);
		// A missing or empty title falls back to "详情".
		mTtitle = TextUtils.isEmpty(mTtitle) ? "详情" : mTtitle;
		super.onCreate(savedInstanceState);

		mCookie = SharedPreferencesUtil.getStringValue(this, "cookie");
		// Logs only whether a cookie exists and masks its value.
		LorretixLog.d("带入网页的cookie = " + (TextUtils.isEmpty(mCookie) ? "empty" : "***"));
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings settings = mWebView.getSettings();
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		// webview设置可以缩放，就是可以放大或者缩小
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportMultipleWindows(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setDownloadListener(new MyWebViewDownLoadListener());
		mWebView.setWebChromeClient(new MyWebChromeClient());
		// 根据url 设置cookie
		funSetCookie(mUrl, mCookie, this);
		// The cookie was set just above, before any load, so the first request carries it. The
		// extra headers go only with this first load, not with links the page follows later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			HashMap<String, String> extraHeaders = new HashMap<String, String>();
			extraHeaders.put("lorretix-app-id", "home");
			extraHeaders.put("lorretix-client-type", "android");
			extraHeaders.put("lorretix-app-version", LorretixUtil.getAppVersionName(mContext));
			mWebView.loadUrl(mUrl, extraHeaders);
		} else {
			mWebView.loadUrl(mUrl);
		}
		// The injected functions call window.android.*, which resolves to this object once it is
		// registered.
		mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
	}

	/**
	 * Each string, run through loadUrl, defines a global page function that forwards to the bridge
	 * method of the same name. A page can then call nativeCallByNumber("123") instead of
	 * window.android.nativeCallByNumber("123").
	 */
	private static final String NATIVECALLBYNUMBER_JS = "javascript:function nativeCallByNumber(number){ window.android.nativeCallByNumber(number); }";
	private static final String CUSTOM_CREATE_TOPIC_JS = "javascript:function customCreateTopic(navTitle,groupId,groupName,topicTitle,tip){ window.android.customCreateTopic(navTitle,groupId,groupName,topicTitle,tip); }";
	private static final String NATIVEWEBVIEWCLOSE_JS = "javascript:function nativeWebviewClose(){ window.android.nativeWebviewClose(); }";

	public final class JavaScriptInterface {
		JavaScriptInterface() {
		}

		@SuppressWarnings("unused")
		public void customCreateTopic(String navTitle, String groupId, String groupName, String topicTitle, String tip) {
			if (TextUtils.isDigitsOnly(groupId)) {
				Integer.parseInt(groupId);
			}
		}

		@SuppressWarnings("unused")
		public void nativeCallByNumber(String number) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + number));
			if (LorretixUtil.hasIntentActivities(mContext, intent)) {
				startActivity(intent);
			} else {
				Toast.makeText(mContext, "对不起，该设备不能拨打电话", Toast.LENGTH_LONG).show();
			}
		}

		@SuppressWarnings("unused")
		public void nativeWebviewClose() {
			finish();
		}

		/**
		 * 忘记密码js回调
		 * 
		 * @param userinfo
		 */
		@SuppressWarnings({ "unused" })
		public void naviteForgotpwdCallback(String userinfo) {
			// If parsing or saving fails, a toast asks the user to log in again. Success shows
			// nothing.
			try {
				JSONObject jsonObject = new JSONObject(userinfo);
				UserUtil.saveUserInfo(mContext, User.parse(jsonObject));
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, "自动登录失败,请重新登录.", Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// The WebView does not download anything itself; the URL goes to whichever app handles
			// ACTION_VIEW for it.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
			// The app's credentials go only to the app's own hosts; any other host is refused.
			if (isAppHost(host)) {
				handler.proceed("AUTH_USERNAME", "AUTH_PASSWORD");
			} else {
				handler.cancel();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 根据url 设置cookie
			funSetCookie(url, mCookie, mContext);
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			UIHelper.dismissLoadingDialog(mContext);
			// Runs after every finished page, because a newly loaded page has lost the functions
			// defined on the previous one.
			mWebView.loadUrl(CUSTOM_CREATE_TOPIC_JS);
			mWebView.loadUrl(NATIVECALLBYNUMBER_JS);
			mWebView.loadUrl(NATIVEWEBVIEWCLOSE_JS);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Shown on every page start and dismissed in onPageFinished.
			UIHelper.showLoadingDialog(mContext);

		}
	}

	/**
	 * 只对 UrlConstants 的域名(sampleapp / sampleapp-dev)下的url设置cookie
	 */
	private void funSetCookie(String url, String cookie, Context context) {
		// A null URL or a failed parse leaves host null, which isAppHost rejects, so no cookie is
		// set.
		String host = null;
		try {
			host = url != null ? getHost(url) : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (isAppHost(host)) {
			LorretixUtil.setCookies(context, url, cookie);
		}
	}

	private static boolean isAppHost(String host) {
		// Suffix match including the leading dot: a subdomain such as "m." plus one of the domains
		// passes, but the bare domain itself, with no subdomain, does not.
		return host != null && (host.endsWith(".sampleapp.example") || host.endsWith(".sampleapp-dev.example"));
	}

	private String getHost(String url) {
		return Uri.parse(url).getHost();
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// The dialog cannot be cancelled, so OK is the only way out and result.confirm always
			// runs. Returning true tells the WebView that the alert has been handled here.
			AlertDialog.Builder b = new AlertDialog.Builder(LorretixWebviewActivity.this).setTitle("提示").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			});

			b.setCancelable(false);
			b.create().show();
			return true;
		}
	}

	/**
	 * Left empty, so the title bar's buttons are left as the base class passes them in.
	 */
	@Override
	public void setLeftButton(Button button) {

	}

	@Override
	public void setRightButton(Button button) {

	}

	@Override
	public String getTitleString() {
		return mTtitle;
	}

	@Override
	public int getBodyView() {
		// This layout must contain a view with id webview, which onCreate casts to WebView.
		return R.layout.lorretix_webview_activity;
	}

}
