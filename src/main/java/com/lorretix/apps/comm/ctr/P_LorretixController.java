/*
 * Exchanges a login string for a cookie. It posts login_string to GET_COOKIE through postForData
 * and, when the call succeeds, replaces the parsed data object with the cookie text.
 */
package com.lorretix.apps.comm.ctr;

import android.content.Context;

import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Login state calls shared by the whole app.
 */
public class P_LorretixController extends BaseController {

	private static final String GET_COOKIE = UrlConstants.HOST_URL + "/api/muser/get_cookie";

	/**
	 * 用登录串换取cookie. On "success" status is 0 and data is the cookie String; any other
	 * status gives 1 and the mapped message. Exceptions go to ExceptionUtil.
	 */
	public static DataResult checkLoginCookie(Context context, String loginString) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", loginString));
		DataResult result = postForData(GET_COOKIE, params);
		if (result.status == 0) {
			// When the reply had no "data" object, data was null and getStr returns "", so a
			// successful result can carry an empty cookie; on failure data is left as postForData
			// set it.
			result.data = JsonParserTolls.getStr((JSONObject) result.data, "cookie");
		}
		return result;
	}
}
