/*
 * Searches users by keyword against one search endpoint, in two ways. searchUser sends a GET with
 * q and pg and parses the reply itself into UserBean objects, the total count and the message.
 * getSearchList POSTs the same parameters and leaves the parsing to
 * GetFansListController.getFansParser. Both send any exception, with the params and the raw reply,
 * through ExceptionUtil.
 */
package com.lorretix.apps.biz.personal.ctr;

import com.lorretix.apps.biz.fans.ctr.GetFansListController;
import com.lorretix.apps.biz.personal.model.UserBean;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchUserController extends BaseController {
	
	private static final String SEARCH_USER_URL = UrlConstants.HOST_URL
			+ "/api/mobile_search/search_user";

	public static DataResult searchUser(String login_string, String key,
			String pg) {

		DataResult dr = new DataResult();

		ArrayList<UserBean> list = new ArrayList<UserBean>();

		String response = null;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", login_string));
		params.add(new BasicNameValuePair("q", key));
		params.add(new BasicNameValuePair("pg", pg));

		try {
			response = LorretixHttp.get(SEARCH_USER_URL, params);

			JSONObject jsonRes = new JSONObject(response);

			String status = JsonParserTolls.getStr(jsonRes, "status");
			// The check ignores case, so "SUCCESS" also passes. Any other value gives status 1 and
			// a message mapped from the status.
			if (status.equalsIgnoreCase("success")) {

				dr.status = 0;

				if(jsonRes.has("data")) {
					JSONObject jsonData = JsonParserTolls.getJsonObj(jsonRes, "data");
					if(jsonData.has("user_list")) {
						JSONArray jsonArray = JsonParserTolls.getJsonArray(jsonData,
								"user_list");
						// Each user_list entry becomes a UserBean, with its twelve fields copied
						// as strings under the same JSON keys.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject res = jsonArray.getJSONObject(i);
							UserBean user = new UserBean();
							user.avatar_url = JsonParserTolls.getStr(res, "avatar_url");
							user.baby_age = JsonParserTolls.getStr(res, "baby_age");
							user.baby_birthday = JsonParserTolls.getStr(res, "baby_birthday");
							user.description = JsonParserTolls.getStr(res, "description");
							user.enc_user_id = JsonParserTolls.getStr(res, "enc_user_id");
							user.follow_status = JsonParserTolls.getStr(res, "follow_status");
							user.follow_status_string = JsonParserTolls.getStr(res, "follow_status_string");
							user.has_baby = JsonParserTolls.getStr(res, "has_baby");
							user.location_id = JsonParserTolls.getStr(res, "location_id");
							user.location_name = JsonParserTolls.getStr(res, "location_name");
							user.nickname = JsonParserTolls.getStr(res, "nickname");
							user.point = JsonParserTolls.getStr(res, "point");
							list.add(user);
						}
					}
				}
				// The list is set whenever the status is success, so a reply without data or
				// user_list yields an empty list rather than no data.
				dr.data = list;
				if (jsonRes.has("total")) {
					// The total is read from the top level of the reply, not from data. Without a
					// total key, totalSize keeps whatever value it already had.
					dr.totalSize = JsonParserTolls.getInt(jsonRes, "total", 0);
				}

				// On success the server's message is kept as it is, unlike the failure path, which
				// maps the status through LorretixUtil.
				if (jsonRes.has("message")) {
					dr.message = jsonRes.getString("message");
				}

			} else {
				dr.status = 1;
				dr.message = LorretixUtil.getMessage(status);
			}
		} catch (Exception e) {
			dr = ExceptionUtil.switchException(dr, e, params, response);
		}
		return dr;
	}

	/**
	 * Uses the same endpoint and parameters as searchUser but sends them by POST. The reply is
	 * read by the fans-list parser rather than being built into UserBean items.
	 */
	public static DataResult getSearchList(String login_string, String key,
			String pg) {
		DataResult ret = new DataResult();
		String jsonStroing = null;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", login_string));
		params.add(new BasicNameValuePair("pg", pg));
		params.add(new BasicNameValuePair("q", key));

		try {
			jsonStroing = LorretixHttp.post(SEARCH_USER_URL, params);
			LorretixLog.i(TAG, "get jsonString[" + jsonStroing + "]");

			ret = GetFansListController.getFansParser(ret, jsonStroing);

		} catch (Exception e) {
			ret = ExceptionUtil.switchException(ret, e, params, jsonStroing);
		}

		return ret;
	}
	
}
