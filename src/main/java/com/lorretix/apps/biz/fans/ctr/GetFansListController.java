/*
 * Fetches one page of a user's list and parses it into FansInfo objects. get builds the form
 * parameters, posts them and passes the raw reply to getFansParser. getFansParser sets the status,
 * the total count and the parsed list on the DataResult, and getFansParse turns each user_list
 * entry into a FansInfo. The five-argument get takes the endpoint as a parameter, so other list
 * endpoints with the same reply shape can reuse this request and parsing.
 */
package com.lorretix.apps.biz.fans.ctr;

import com.lorretix.apps.biz.fans.model.FansInfo;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFansListController extends BaseController {
	
	private static final String TAG = GetFansListController.class.getSimpleName();
	
	private static final String URL = UrlConstants.HOST_URL + "/api/mobile_follow/get_followed_list?";
	
	/**
	 * Uses the followed-list endpoint held in URL.
	 */
	public static DataResult get(String token, String userId, int page, String limit) {
		return get(URL, token, userId, page, limit);
	}
	
	public static DataResult get(String url, String token, String userId, int page, String limit) {
		DataResult result = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", token));
		params.add(new BasicNameValuePair("enc_user_id", userId));
		// Both page and limit are sent as text; for example, page 2 goes out as "2".
		params.add(new BasicNameValuePair("pg", "" + page));
		params.add(new BasicNameValuePair("limit", "" + limit));
		String jsonString = null;
		try {
			jsonString = LorretixHttp.post(url, params);
			LorretixLog.i(TAG, "get jsonString[" + jsonString + "]");
			// getFansParser catches its own JSONException, so this catch handles failures of the
			// post itself and anything else thrown.
			result = getFansParser(result, jsonString);
		} catch (Exception e) {
			result = ExceptionUtil.switchException(result, e, params, jsonString);
		}
		return result;
	}
	
	/**
	 * Fills the given result and returns it. A JSONException goes to ExceptionUtil, so a broken
	 * reply returns a parse error.
	 */
	public static DataResult getFansParser(DataResult result, final String jsonStr) {
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("status")) {
				String status = JsonParserTolls.getStr(jsonObject, "status");
				if ("success".equals(status)) {
					result.status = 0;
					if (jsonObject.has("data")) {
						jsonObject = JsonParserTolls.getJsonObj(jsonObject, "data");
						// total and user_list are each optional; when either is absent, that field
						// keeps whatever value the result already held.
						if (jsonObject.has("total")) {
							result.totalSize = JsonParserTolls.getInt(jsonObject, "total", 0);
						}
						if (jsonObject.has("user_list")) {
							JSONArray jsonArray = JsonParserTolls.getJsonArray(jsonObject, "user_list");
							if (null != jsonArray) {
								// The list is a LinkedList<FansInfo> in the same order as the
								// reply's array.
								result.data = getFansParse(jsonArray);
							}
						}
					}
				} else {
					result.message = LorretixUtil.getMessage(status);
				}
			}
		} catch (JSONException e) {
			result = ExceptionUtil.switchException(result, e, null, jsonStr);
		}
		return result;
	}
	
	/**
	 * If an element is not a JSON object, the loop stops at that index and the entries parsed
	 * before it are still returned, giving a shorter list rather than an error.
	 */
	public static LinkedList<FansInfo> getFansParse(JSONArray jsonArray) {
		int len = jsonArray.length();
		LinkedList<FansInfo> fans = new LinkedList<FansInfo>();
		try {
			for(int i = 0;i < len;i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				FansInfo f = new FansInfo();
				f.setAvatarUrl(JsonParserTolls.getStr(json, "avatar_url"));
				f.setBabyAge(JsonParserTolls.getStr(json, "baby_age"));
				f.setNick(JsonParserTolls.getStr(json, "nickname"));
				f.setUserId(JsonParserTolls.getStr(json,"enc_user_id"));
				// The fallback of 0 matches none of FansInfo's status constants, so isFollowed
				// reports false for an entry with no follow_status.
				f.setFollowStatus(JsonParserTolls.getInt(json, "follow_status", 0));
				fans.add(f);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fans;
	}
}
