/*
 * Fetches the signed-in user's comment messages and turns the JSON reply into a DataResult. get
 * posts the login string to a fixed endpoint and passes the reply body to parser. If anything
 * throws, ExceptionUtil builds the result instead. parser sets status 0 on success and fills data
 * through parseList and parseItem, and any other status becomes a message. All methods are static
 * and share no state.
 */
package com.lorretix.apps.biz.main.message.ctr;

import com.lorretix.apps.biz.main.message.model.MessageCommentBean;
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

/**
 * 获取message comment
 */
public class GetMessageCommentListController   extends BaseController {
	private static final String TAG = GetMessageCommentListController.class
			.getSimpleName();
	/**
	 * The type filter is fixed in the URL query, and only login_string travels in the POST body.
	 */
	private static final String URL = UrlConstants.HOST_URL +"/api/mobile_home/getMsgList"+"?type=comment";

	public static DataResult get(String loginString){
		DataResult mDataResult = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", loginString));
		String jsonString = null;
		try {
			jsonString = LorretixHttp.post(URL, params);
			LorretixLog.i(TAG, "get jsonString["+jsonString+"]");
			mDataResult = parser(mDataResult, jsonString);
		} catch (Exception e) {
			// jsonString is still null here if the POST itself threw; otherwise it holds the raw
			// reply.
			mDataResult = ExceptionUtil.switchException(mDataResult, e, params,
					jsonString);
		}
		return mDataResult;
	}

	private static DataResult parser(DataResult mDataResult, String jsonString) {
		try {
			JSONObject jObject = new JSONObject(jsonString);
			// A reply with no status key leaves mDataResult unchanged.
			if (jObject.has("status")) {
				String status = JsonParserTolls.getStr(jObject, "status");
				if ("success".equals(status)) {
					mDataResult.status = 0;
					if (jObject.has("data")) {
						JSONArray jData = JsonParserTolls.getJsonArray(jObject,
								"data");
						if(jData!=null){
							mDataResult.data = parseList(jData);
						}
					}
				} else {
					// The raw status string is mapped to a display message, and status is not set
					// to 0.
					mDataResult.message = LorretixUtil.getMessage(status);
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is only printed, and the result keeps whatever fields were set before
			// the error.
			e.printStackTrace();
		}

		return mDataResult;
	}
	public static LinkedList<MessageCommentBean> parseList(JSONArray jsonArray) {
		int len = jsonArray.length();
		LinkedList<MessageCommentBean> result = new LinkedList<MessageCommentBean>();
		try {
			// If one entry is not an object, the loop stops there and the items already read are
			// returned.
			for (int i = 0; i < len; i++) {
				result.add(parseItem(jsonArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Copies one JSON object's keys into the bean, for example asso_id into the article id and
	 * type into the article type.
	 */
	public static MessageCommentBean parseItem(JSONObject json) {
		MessageCommentBean result = new MessageCommentBean();
		result.setAvatarUrl(JsonParserTolls.getStr(json, "head_url"));
		result.setNick(JsonParserTolls.getStr(json, "nickname"));
		result.setUserId(JsonParserTolls.getStr(json, "encode_user_id"));
		result.setContent(JsonParserTolls.getStr(json, "content"));
		result.setArticleId(JsonParserTolls.getStr(json, "asso_id"));
		result.setArticleType(JsonParserTolls.getStr(json, "type"));
		return result;
	}
}
