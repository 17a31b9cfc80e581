/*
 * Helpers used across the app's screens: regex input checks, file copying, dp conversion, package
 * and display queries, connectivity checks, activity launching, a state drawable, WebView cookies
 * and Base64 image decoding. exitApp works with the stored login state, clearing preference keys
 * through SharedPreferencesUtil before it opens WelcomeActivity or broadcasts the exit action.
 * getMessage translates server status codes through a static table that is filled once when the
 * class loads.
 */
package com.lorretix.apps.comm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;

import com.lorretix.apps.biz.WelcomeActivity;
import com.lorretix.apps.comm.config.SettingConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * App-wide helpers: input checks, package and screen information, network state, launching
 * screens, leaving the app and server status texts.
 */
public class LorretixUtil {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/** Mainland mobile numbers: 11 digits starting with 13-19. */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * Returned by getMessage for any code that neither maps to a known text nor already is one.
	 */
	private static final String DEFAULT_MESSAGE = "操作失败，请稍后再试";
	/** User texts for the status codes the server sends instead of "success". */
	private static final Map<String, String> MESSAGES = new HashMap<String, String>();
	static {
		// Keys are the exact status strings from the server, and lookups are case-sensitive.
		MESSAGES.put("login_string_error", "登录已失效，请重新登录");
		MESSAGES.put("account_not_exist", "帐号不存在");
		MESSAGES.put("password_error", "密码错误");
		MESSAGES.put("auth_code_error", "验证码输入错误");
		MESSAGES.put("message_code_error", "短信验证码错误");
		MESSAGES.put("mobile_exists", "该手机号已注册");
		MESSAGES.put("email_exists", "该邮箱已注册");
		MESSAGES.put("nickname_exists", "该昵称已被使用");
		MESSAGES.put("suspended_user", "该帐号已被屏蔽");
		MESSAGES.put("user_has_send_invite", "已经发送过邀请了");
		MESSAGES.put("user_max_invite_ereryday", "今天的邀请次数已用完");
		MESSAGES.put("photoframe_max_invite", "该相框的邀请已达上限");
	}

	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * True for an 11-digit mainland mobile number.
	 */
	public static boolean checkPhoneNum(String phone) {
		// The pattern needs a leading 1, then a digit from 3 to 9, then nine more digits; a number
		// starting with 12, or one with ten digits, fails.
		return phone != null && PHONE.matcher(phone).matches();
	}

	/**
	 * Copies src to dst, creating dst's folder. An existing dst is replaced only when overwrite
	 * is set. Returns whether the copy was made.
	 */
	public static boolean copyFile(File src, File dst, boolean overwrite) {
		// A missing src, a src that is a directory, or an existing dst without overwrite returns
		// false before anything is opened.
		if (src == null || dst == null || !src.isFile() || (dst.exists() && !overwrite)) {
			return false;
		}
		// getParentFile is null for a bare relative name, which has no folder to create.
		if (dst.getParentFile() != null) {
			dst.getParentFile().mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			// FileUtils.copy leaves both streams open, so the finally block closes them however
			// the copy ends.
			FileUtils.copy(in, out);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	/**
	 * Close failures are swallowed so the finally block never throws and the result already chosen
	 * stands.
	 */
	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
		// which gives 5 instead of 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Asks msg in a dialog; on "确定": with logout the stored login is cleared, then with toLogin
	 * the start screen is opened with "start_login" so it closes the app's screens and, the login
	 * being gone, shows the login screen; without toLogin every screen is closed through the exit
	 * broadcast.
	 */
	public static void exitApp(final Activity activity, String msg, final boolean logout, final boolean toLogin) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The keys are cleared before either branch runs, so the next screen already sees
				// the user as logged out.
				if (logout) {
					SharedPreferencesUtil.setValue(activity, "login_string", "");
					SharedPreferencesUtil.setValue(activity, "cookie", "");
					SharedPreferencesUtil.setValue(activity, "enc_user_id", "");
					SharedPreferencesUtil.setValue(activity, "isLoginStr", false);
				}
				if (toLogin) {
					Intent intent = new Intent(activity, WelcomeActivity.class);
					intent.putExtra("start_login", 1);
					activity.startActivity(intent);
				} else {
					// Screens listening for APP_EXIT close themselves, and finish closes the
					// current screen directly.
					activity.sendBroadcast(new Intent(SettingConstants.APP_EXIT));
					activity.finish();
				}
			}
		});
		// A null listener makes "取消" only close the dialog, as back or a tap outside also does.
		builder.setNegativeButton("取消", null);
		builder.setCancelable(true);
		builder.show();
	}

	/**
	 * When the app was first installed, in epoch seconds; 0 when unknown.
	 */
	public static long getAppInstallTime(Context context) {
		PackageInfo info = getPackageInfo(context);
		// firstInstallTime is in milliseconds, so dividing by 1000 gives seconds; for example,
		// 1500000 becomes 1500.
		return info == null ? 0 : info.firstInstallTime / 1000;
	}

	/**
	 * The versionCode as text; "" when unknown.
	 */
	public static String getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	public static String getAppVersionName(Context context) {
		// Same lookup as in BaseUtil, so a failure gives empty text.
		return BaseUtil.getAppVersionName(context);
	}

	/**
	 * Null when the package lookup fails; callers turn that into 0 or empty text.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The app's launcher icon as a bitmap.
	 */
	public static Bitmap getBitmap(Context context) {
		int icon = context.getApplicationInfo().icon;
		// An icon id of 0 means no icon resource is set, and decodeResource gives null for icons
		// that are not bitmaps, such as vector ones; both cases fall through to the drawable
		// below.
		Bitmap bitmap = icon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), icon);
		if (bitmap != null) {
			return bitmap;
		}
		Drawable drawable = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
		// A bitmap drawable already holds the pixels and is returned as it is.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without a natural size report -1, and createBitmap rejects sizes below 1,
		// hence the floor of one pixel.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Device, system, app version and network in one line, for error reports.
	 */
	public static String getExtraInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager and the lack of an active network both end the line with "no network",
		// after the model, release and version name separated by " | ".
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		return Build.MODEL + " | Android " + Build.VERSION.RELEASE + " | v" + getAppVersionName(context)
				+ " | " + (network == null ? "no network" : network.getTypeName());
	}

	/**
	 * The user text for a server status code; a text that already is such a message is kept, and
	 * anything else gives a general failure text.
	 */
	public static String getMessage(String status) {
		if (status != null) {
			// For example, "password_error" gives "密码错误"; passing "密码错误" in again is kept by the
			// containsValue check; "unknown_code" or null gives DEFAULT_MESSAGE.
			String message = MESSAGES.get(status);
			if (message != null) {
				return message;
			}
			if (MESSAGES.containsValue(status)) {
				return status;
			}
		}
		return DEFAULT_MESSAGE;
	}

	public static int getScreenHeight(Context context) {
		// Pixel size from the current display metrics of the resources.
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * True when some installed activity can handle intent.
	 */
	public static boolean hasIntentActivities(Context context, Intent intent) {
		// MATCH_DEFAULT_ONLY limits the check to activities that declare the default category, the
		// ones an implicit startActivity can resolve.
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
				.isEmpty();
	}

	/**
	 * True when a network connection is up.
	 */
	public static boolean hasNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		// isConnected is false while a link is still connecting, so only a usable connection
		// counts.
		return network != null && network.isConnected();
	}

	public static void hideSoftInputKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// Without a focused view there is no window token to pass to the input method manager, so
		// nothing is done.
		if (focus != null) {
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/**
	 * Starts the screen of intent, in a new task when context is not an Activity.
	 */
	public static void launch(Context context, Intent intent) {
		// Starting an activity from an Application or Service context needs
		// FLAG_ACTIVITY_NEW_TASK, and Android throws without it; the flag is added to the caller's
		// own intent object.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * As launch(context, intent), but for a result under requestCode when forResult is set and
	 * context is an Activity.
	 */
	public static void launch(Context context, Intent intent, boolean forResult, int requestCode) {
		// A non-Activity context can't receive results, so it falls back to a plain launch and no
		// result comes back.
		if (forResult && context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			launch(context, intent);
		}
	}

	/**
	 * A drawable that shows pressed, focused or disabled (unable) images in those states and the
	 * normal one otherwise. A resource id of 0 or less leaves that state out.
	 */
	public static StateListDrawable newSelector(Context context, int normal, int pressed, int focused, int unable) {
		StateListDrawable selector = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, so pressed wins over focused
		// and focused over disabled, and the empty set for normal must come last because it
		// matches every state.
		if (pressed > 0) {
			selector.addState(new int[] { android.R.attr.state_pressed }, context.getResources().getDrawable(pressed));
		}
		if (focused > 0) {
			selector.addState(new int[] { android.R.attr.state_focused }, context.getResources().getDrawable(focused));
		}
		if (unable > 0) {
			// A negative attribute means the state is absent, so this entry matches a disabled
			// view.
			selector.addState(new int[] { -android.R.attr.state_enabled }, context.getResources().getDrawable(unable));
		}
		if (normal > 0) {
			selector.addState(new int[] {}, context.getResources().getDrawable(normal));
		}
		return selector;
	}

	/**
	 * Hands the cookie ("a=1; b=2") to the WebView cookie store for url.
	 */
	public static void setCookies(Context context, String url, String cookie) {
		if (url == null || cookie == null) {
			return;
		}
		CookieManager manager = CookieManager.getInstance();
		manager.setAcceptCookie(true);
		// setCookie takes one cookie per call, so "a=1; b=2" is split and set as "a=1" and "b=2";
		// empty pieces left by trailing semicolons are skipped.
		for (String part : cookie.split(";")) {
			if (part.trim().length() > 0) {
				manager.setCookie(url, part.trim());
			}
		}
		// flush writes the cookies to persistent storage now rather than at a later sync.
		manager.flush();
	}

	/**
	 * Decodes a Base64 image (such as the captcha the server sends); null when it is not one.
	 */
	public static Bitmap stringtoBitmap(String string) {
		if (string == null) {
			return null;
		}
		try {
			// Base64.decode throws IllegalArgumentException on malformed input, which is caught
			// below; bytes that decode but are no image make decodeByteArray return null.
			byte[] bytes = Base64.decode(string, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
