/*
 * Persists login state to shared preferences in two ways. saveUserInfo copies selected User fields
 * into one map and writes them with a single setValue call. initCookie runs InitCookieTask with a
 * login string, and stores the cookie only when the task calls back. Both paths write the
 * isLoginStr flag. saveUserInfo always sets it to true, while initCookie sets it to true on
 * success and false on failure.
 */
package com.lorretix.apps.biz.user.util;

import android.content.Context;

import com.lorretix.apps.biz.user.model.User;
import com.lorretix.apps.comm.net.TaskCallable;
import com.lorretix.apps.comm.task.InitCookieTask;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;

import java.util.HashMap;

/**
 * 用户工具类
 */
public class UserUtil {
	
	/**
	 * 用于保存用户信息
	 */
	public static void saveUserInfo(Context context, User user){
		// Keys repeat the User field names, so a reader of the preferences must ask for values
		// under these exact strings.
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("login_string", user.login_string);
		values.put("cookie", user.cookie);
		values.put("can_modify_nickname", user.can_modify_nickname);
		
		values.put("enc_user_id", user.enc_user_id);
		values.put("nickname", user.nickname);
		values.put("status", user.status);
		values.put("email", user.email);
		values.put("email_status", user.email_status);
		values.put("gender", user.gender);
		values.put("avatar_url", user.avatar_url);
		values.put("avatar_thumb_url", user.avatar_thumb_url);
		values.put("reg_ts", user.reg_ts);
		values.put("baby_birthday_ts", user.baby_birthday_ts);
		values.put("babybirthday", user.babybirthday);
		values.put("reg_time", user.reg_time);
		values.put("babyage", user.babyage);
		values.put("hasbaby", user.hasbaby);
		values.put("babystatus", user.babystatus);
		values.put("babyname", user.babyname);
		values.put("babygender", user.babygender);
		values.put("ispregnancy", user.ispregnancy);
		// The flag is set to true regardless of what the cookie or login_string values are.
		values.put("isLoginStr", true);
		SharedPreferencesUtil.setValue(context, values);
	}
	/**
	 * 拿cookie并保存登录状态
	 */
	public static void initCookie(final Context context, String loginStr){
		// Task code 0 comes back as taskCode in the callback. Nothing is stored until the task
		// calls success or failure, so preferences are not updated by the time the task is
		// started.
		new InitCookieTask(context, 0, new TaskCallable() {

			@Override
			public void success(Context context, int taskCode, DataResult result) {
				// result.data is cast to String, so the task must deliver the cookie as a string
				// or this throws ClassCastException.
				SharedPreferencesUtil.setValue(context, "cookie", (String) result.data);
				SharedPreferencesUtil.setValue(context, "isLoginStr", true);
			}

			@Override
			public void failure(Context context, int taskCode, DataResult result) {
				LorretixLog.d("Init cookie failed");
				// On failure the previously stored cookie is left in place; only the flag is
				// cleared.
				SharedPreferencesUtil.setValue(context, "isLoginStr", false);
			}
		}).execute(new String[]{loginStr});
	}
}
