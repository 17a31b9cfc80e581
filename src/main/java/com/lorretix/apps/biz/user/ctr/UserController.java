/*
 * Wraps the account endpoints on HOST_URL. Each public method builds its form params and hands
 * them to post, or straight to postForData from BaseController. post turns the reply's data into a
 * User only for the calls that log in or create an account, and clears it for the rest. Callers of
 * the check, code and profile calls therefore read only status and message.
 */
package com.lorretix.apps.biz.user.ctr;

import com.lorretix.apps.biz.user.model.User;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Login, registration and profile calls. Every method returns a DataResult: status 0 when the
 * server answers "success", 1 with the mapped message for any other status. Exceptions go to
 * ExceptionUtil. The calls that answer with a user put a User in data.
 */
public class UserController extends BaseController {

	private static final String LOGIN = UrlConstants.HOST_URL + "/api/muser/login";

	private static final String THIRD_LOGIN = UrlConstants.HOST_URL + "/api/muser/third_login";

	private static final String SEND_CODE = UrlConstants.HOST_URL + "/api/muser/send_code";

	private static final String CHECK_MOBILE = UrlConstants.HOST_URL + "/api/muser/check_mobile";

	private static final String CHECK_EMAIL = UrlConstants.HOST_URL + "/api/muser/check_email";

	private static final String REGISTER_MOBILE = UrlConstants.HOST_URL + "/api/muser/register_mobile";

	private static final String REGISTER = UrlConstants.HOST_URL + "/api/muser/register";

	private static final String SET_USER_INFO = UrlConstants.HOST_URL + "/api/muser/set_user_info";

	/**
	 * 帐号密码登录. numType is "email" or "phone_number".
	 */
	public static DataResult newlogin(String number, String password, String numType) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("account", number));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("type", numType));
		// true: a successful login answers with the user, which is parsed into result.data.
		return post(LOGIN, params, true);
	}

	/**
	 * 第三方登录. type is "1" for Sina and "2" for QZone.
	 */
	public static DataResult thirdPartForceLogin(String uid, String openId, String token, String type) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("open_id", openId));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("type", type));
		return post(THIRD_LOGIN, params, true);
	}

	/**
	 * 获取短信验证码. kind is "message_code"; imgCode is the text of the image captcha.
	 */
	public static DataResult getMessageCode(String phone, String kind, String imgCode) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone_number", phone));
		params.add(new BasicNameValuePair("type", kind));
		params.add(new BasicNameValuePair("code", imgCode));
		// false: the reply carries no user, so data comes back null and only status and message
		// matter.
		return post(SEND_CODE, params, false);
	}

	/**
	 * 获取图片验证码. kind is "auth_code". On success data is the captcha image as a base64
	 * string. The third argument is not sent.
	 */
	public static DataResult getRegisterCode(String phone, String kind, String unused) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone_number", phone));
		params.add(new BasicNameValuePair("type", kind));
		// Calls postForData directly rather than post, because here the data object holds the
		// captcha and not a user. The cast below assumes data is a JSONObject whenever it is
		// non-null.
		DataResult result = postForData(SEND_CODE, params);
		if (result.data != null) {
			// After this line result.data is a String, not a JSONObject, and callers must cast it
			// as such.
			result.data = JsonParserTolls.getStr((JSONObject) result.data, "image");
		}
		return result;
	}

	/**
	 * 注册前检查手机号是否已被使用.
	 */
	public static DataResult userRegisterCheckMobileNumber(String phone) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone_number", phone));
		// Check-only call like userRegisterCheckEmail: the answer lies in status alone.
		return post(CHECK_MOBILE, params, false);
	}

	/**
	 * 注册前检查邮箱是否已被使用.
	 */
	public static DataResult userRegisterCheckEmail(String email) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email));
		return post(CHECK_EMAIL, params, false);
	}

	/**
	 * 手机号注册, with the code received by SMS.
	 */
	public static DataResult registerMobile(String phone, String password, String smsCode) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("phone_number", phone));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("code", smsCode));
		// true: a successful registration answers with the new account, which comes back in data
		// as a User just as from a login.
		return post(REGISTER_MOBILE, params, true);
	}

	/**
	 * 邮箱注册.
	 */
	public static DataResult register(String email, String password, String nickname) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("nickname", nickname));
		return post(REGISTER, params, true);
	}

	/**
	 * 修改个人资料.
	 */
	public static DataResult setUserInfo(String loginString, String nickname, String babyname,
			String babybirthday, String babygender) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// Every field is always added, so a null argument becomes a param with a null value rather
		// than being left out.
		params.add(new BasicNameValuePair("login_string", loginString));
		params.add(new BasicNameValuePair("nickname", nickname));
		params.add(new BasicNameValuePair("babyname", babyname));
		params.add(new BasicNameValuePair("babybirthday", babybirthday));
		params.add(new BasicNameValuePair("babygender", babygender));
		// false: the profile reply is not read into a User, so a caller that wants the updated
		// profile must fetch or build it separately.
		return post(SET_USER_INFO, params, false);
	}

	/**
	 * Posts params to url. With readUser, a "data" object in a success reply becomes the User in
	 * result.data; otherwise data stays null.
	 */
	private static DataResult post(String url, ArrayList<NameValuePair> params, boolean readUser) {
		// result.data holds the reply's data object or null here; the cast below relies on that.
		DataResult result = postForData(url, params);
		// Example: a login success with a data object gives a User; a check success gives null; a
		// failure whose data is null gives null whatever readUser is.
		result.data = readUser && result.data != null ? User.parse((JSONObject) result.data) : null;
		return result;
	}
}
