/*
 * Fetches one page of album invitations for a user and builds AlbumBean items from the reply. get
 * posts the login string, the user id and the paging values, logs the raw JSON and hands it to
 * listParser. listParser checks the status and, on success, passes data.list through getItemParse.
 * Failures in the request or the parsing go to ExceptionUtil with the params and the raw text, and
 * that DataResult is returned.
 */
package com.lorretix.apps.biz.personal.ctr;

import com.lorretix.apps.biz.personal.model.AlbumBean;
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

public class GetAlbumListController  extends BaseController {
	
	private static final String TAG = GetAlbumListController.class.getSimpleName();
	
	private static final String URL = UrlConstants.HOST_URL + "/api/mobile_photoframe/get_all_invite";

	public static DataResult get(String login_string, String userId, int pg, int limit) {
		
		DataResult dataResult = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("login_string", login_string));
		params.add(new BasicNameValuePair("enc_user_id", userId));
		// pg is sent unchanged under the key start, so pg 2 with limit 20 sends start=2 and
		// limit=20, with no conversion to an item offset here.
		params.add(new BasicNameValuePair("start", ""+pg));
		params.add(new BasicNameValuePair("limit", ""+limit));
		
		String jsonStroing = null;
		try {
			jsonStroing = LorretixHttp.post(URL, params);
			LorretixLog.i(TAG, "get jsonString[" + jsonStroing + "]");
			dataResult = listParser(dataResult, jsonStroing);

		} catch (Exception e) {
			dataResult = ExceptionUtil.switchException(dataResult, e, params,
					jsonStroing);
		}
		return dataResult;
	}

	/**
	 * Status 0 is set on success even when data or data.list is absent, and in that case data
	 * stays unset. A non-success status only fills in message. A JSONException goes to
	 * ExceptionUtil with no params.
	 */
	public static DataResult listParser(DataResult dataResult, String jsonStr) {
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			if(jsonObj.has("status")) {
				String status = JsonParserTolls.getStr(jsonObj, "status");
				if("success".equals(status)) {
					dataResult.status = 0;
					if(jsonObj.has("data")) {
						jsonObj = JsonParserTolls.getJsonObj(jsonObj, "data");
						if(jsonObj.has("list")) {
							JSONArray jsonArray = JsonParserTolls.getJsonArray(jsonObj, "list");
							if(null != jsonArray) {
								dataResult.data = getItemParse(jsonArray);
							}
						}
					}
				} else {
					dataResult.message = LorretixUtil.getMessage(status);
				}
			}
		} catch (JSONException e) {
			dataResult = ExceptionUtil.switchException(dataResult, e, null, jsonStr);
		}
		return dataResult;
	}
	
	/**
	 * Maps each list element to an AlbumBean: album_code becomes the id, album_title the role and
	 * status the bind status. If an element fails to parse, the loop stops and the items built so
	 * far are returned, so a bad third element yields a two-item list.
	 */
	public static LinkedList<AlbumBean > getItemParse(JSONArray jsonArray) {
		int len = jsonArray.length();
		LinkedList<AlbumBean> list = new LinkedList<AlbumBean>();
		try {
			for(int i = 0; i < len; i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				AlbumBean albumBean = new AlbumBean() ;
				albumBean.setId(JsonParserTolls.getStr(json, "album_code"));
				albumBean.setRole(JsonParserTolls.getStr(json, "album_title"));
				// A missing status becomes BIND_STATUS_REFUSE.
				albumBean.setBindStatus(JsonParserTolls.getInt(json, "status", AlbumBean.BIND_STATUS_REFUSE));
				list.add(albumBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
