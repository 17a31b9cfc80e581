/*
 * Posts an unfollow request for the given ids along with the login string, then maps the reply the
 * same way as FollowController: status 0 on "success", otherwise a message for the returned
 * status. Network and JSON failures go to ExceptionUtil together with the params and the raw
 * reply.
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

public class UnFollowController extends BaseController {
	
	private static final String URL = UrlConstants.HOST_URL + "/api/mobile_follow/cancer_follow";
	
	public static DataResult unfollow(String loginString, String uids) {
		DataResult result = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", loginString));
        params.add(new BasicNameValuePair("f_uid", uids));
		String jsonString = null;
		try {
			jsonString = LorretixHttp.post(URL, params);
			JSONObject json = new JSONObject(jsonString);
			LorretixLog.v("unfollow_json:" + json.toString());
			if (json.has("status")) {
				String status = json.getString("status");
				if ("success".equals(status)) {
					// Only the exact text "success" sets status 0; any other value keeps the
					// default status and sets a message instead.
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
