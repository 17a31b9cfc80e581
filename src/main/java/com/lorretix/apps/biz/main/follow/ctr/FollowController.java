/*
 * Posts a follow-feed query to the get_follow_event endpoint and turns the JSON reply into a
 * DataResult. A status of "success", in any letter case, sets status 0. It fills data with one
 * TreeBean per element of data.list and takes lastTimestamp from data.ts. Any other status sets
 * status 1 and a message looked up from that status string. Any exception from the post or the
 * parsing goes to ExceptionUtil together with the request values and the raw reply.
 */
package com.lorretix.apps.biz.main.follow.ctr;

import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class FollowController extends BaseController{
	public static final String GET_FOLLOW_EVENT = UrlConstants.HOST_URL+"/api/mobile_home/get_follow_event";
	public static DataResult getFollowEvent(String loginString,String enCodeUserId,
			String ts, String endDate,String start,String limit,String type){

		DataResult result = new DataResult();
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("login_string",loginString));
		// The caller's ts goes to the server as start_date.
		values.add(new BasicNameValuePair("start_date",ts));
		values.add(new BasicNameValuePair("end_date",endDate));
		values.add(new BasicNameValuePair("start",start));
		values.add(new BasicNameValuePair("limit",limit));
		values.add(new BasicNameValuePair("type",type));
		// Declared outside the try so the catch can pass the raw reply on; it is still null if the
		// post itself failed.
		String json = null;

		try {
			
			json = LorretixHttp.post(GET_FOLLOW_EVENT, values);
			JSONObject jsonObject = new JSONObject(json);
			String status = JsonParserTolls.getStr(jsonObject, "status");
			if(status.equalsIgnoreCase("success")){
				result.status = 0;
				List<TreeBean> list = new ArrayList<TreeBean>();
				// Without data or data.list, result.data is never assigned here and keeps whatever
				// DataResult starts with.
				if (jsonObject.has("data")) {
					JSONObject jsonData = JsonParserTolls.getJsonObj(jsonObject, "data");
					// 添加列表数据
					if (jsonData.has("list")) {
						JSONArray jsonArray = JsonParserTolls.getJsonArray(jsonData,
								"list");
						// Every field is copied as a string, including numeric ones such as width,
						// height and the counts.
						for (int i = 0; i < jsonArray.length(); i++) {
							TreeBean treeBean = new TreeBean();
							JSONObject jb = JsonParserTolls.getJsonObj(jsonArray, i);

							treeBean.setId(JsonParserTolls.getStr(jb,"id"));
							treeBean.setTitle(JsonParserTolls.getStr(jb,"title"));
							treeBean.setContent(JsonParserTolls.getStr(jb,"content"));
							treeBean.setVideoTime(JsonParserTolls.getStr(jb,"video_time"));
							treeBean.setVideoCover(JsonParserTolls.getStr(jb,
									"video_cover"));
							treeBean.setVideoUrl(JsonParserTolls.getStr(jb,"video_url"));
							treeBean.setPicMiddleUrl(JsonParserTolls.getStr(jb,
									"pic_middleurl"));
							treeBean.setPicBigUrl(JsonParserTolls.getStr(jb,"pic_bigurl"));
							treeBean.setWidth(JsonParserTolls.getStr(jb,"width"));
							treeBean.setHeight(JsonParserTolls.getStr(jb,"height"));
							treeBean.setHearCount(JsonParserTolls.getStr(jb,"hear_count"));
							treeBean.setCommentCount(JsonParserTolls.getStr(jb,
									"comment_count"));
							treeBean.setAuthorEncodeId(JsonParserTolls.getStr(
									jb, "author_encode_id"));
							treeBean.setAge(JsonParserTolls.getStr(jb,"age"));
							treeBean.setNickname(JsonParserTolls.getStr(jb,"nickname"));
							treeBean.setHead_url(JsonParserTolls.getStr(jb,"head_url"));
							treeBean.setDateStr(JsonParserTolls.getStr(jb,
									"date_str"));
							treeBean.setDataType(JsonParserTolls.getStr(jb,
									"data_type"));
							list.add(treeBean);
						}
						result.data = list;
					}

					// 设置时间戳
					if (jsonData.has("ts")) {
						// 0L is passed as the fallback value. FollowActivity treats 0 as keeping
						// its previous timestamp.
						result.lastTimestamp = JsonParserTolls.getLong(jsonData,
								"ts", 0L);
					}
				}
				// The server message is kept on success as well.
				if(jsonObject.has("message")){
					result.message = jsonObject.getString("message");
				}
			}else{
				result.status = 1;
				// On failure the message comes from the status string, not from the reply's
				// message field.
				result.message = LorretixUtil.getMessage(status);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			result = ExceptionUtil.switchException(result, e, values, json);
		}

		return result;

	}
}
