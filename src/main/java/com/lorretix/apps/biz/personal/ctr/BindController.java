/*
 * Sends an album invitation to the server and turns the JSON reply into a DataResult. bind posts
 * the login token, user id, album code, title and invite message, logs the raw reply and passes it
 * to parser. Any failure in the request or the parsing goes to ExceptionUtil together with the
 * params and the raw reply, and that DataResult is returned instead.
 */
package com.lorretix.apps.biz.personal.ctr;

import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BindController extends BaseController {
	
	private static final String URL = UrlConstants.HOST_URL + "/api/mobile_photoframe/send_photoframe_invite";
	
	private static final String TAG = BindController.class.getSimpleName();

	public static DataResult bind(String token, String userId, String code, String role, String content) {
		
		DataResult dataResult = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("login_string", token));
		params.add(new BasicNameValuePair("enc_user_id", userId));	
		params.add(new BasicNameValuePair("album_code", code));
		// The role argument is sent to the server as the album title.
		params.add(new BasicNameValuePair("album_title", role));
		params.add(new BasicNameValuePair("invite_message", content));
		
		String jsonStroing = null;
		try {
			jsonStroing = LorretixHttp.post(URL, params);

			LorretixLog.i(TAG, "get jsonString[" + jsonStroing + "]");
			dataResult = parser(dataResult, jsonStroing);

		} catch (Exception e) {
			dataResult = ExceptionUtil.switchException(dataResult, e, params,
					jsonStroing);
		}
		return dataResult;
	}
	
	/**
	 * Sets status 0 on "success". For any other status it stores the mapped message, and for the
	 * three listed codes it also sets status 0, so those replies count as success while still
	 * carrying a message. If the reply has no status key or is not valid JSON, dataResult is
	 * returned as passed in, and in the JSON case only the stack trace is printed.
	 */
	public static DataResult parser(DataResult dataResult, String jsonStr) {
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if(jsonObj.has("status")) {
				String status = JsonParserTolls.getStr(jsonObj, "status");
				if("success".equals(status)) {
					dataResult.status = 0;
				} else {
					dataResult.message = LorretixUtil.getMessage(status);
					if("user_has_send_invite".equals(status)
							|| "user_max_invite_ereryday".equals(status)
							|| "photoframe_max_invite".equals(status)) {
						dataResult.status = 0;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataResult;
	}	
}
