/*
 * Posts a follow request for the given ids along with the login string and turns the reply into a
 * DataResult. A status of "success" sets the result's status to 0; any other status sets a message
 * looked up from the status text. Network and JSON failures are handed to ExceptionUtil with the
 * request params and the raw reply.
 */
package com.lorretix.apps.biz.fans.ctr;

import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FollowController extends BaseController {
	
	private static final String URL = UrlConstants.HOST_URL + "/api/mobile_follow/follow_user?";
	
	public static DataResult follow(String loginString, String uids) {
		DataResult result = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", loginString));
        params.add(new BasicNameValuePair("f_uid", uids));
		String jsonString = null;
		try {
			jsonString = LorretixHttp.post(URL, params);
			JSONObject json = new JSONObject(jsonString);
			LorretixLog.v("follow_json:" + json.toString());
			if (json.has("status")) {
				String status = json.getString("status");
				if ("success".equals(status)) {
					// Only a "success" status sets 0; a reply with no status key leaves the result
					// as freshly constructed.
					result.status = 0;
				} else {
					result.message = LorretixUtil.getMessage(status);
				}
			}
		} catch (Exception e) {
			result = ExceptionUtil.switchException(result, e, params, jsonString);
		}
		return result;
	}
}
