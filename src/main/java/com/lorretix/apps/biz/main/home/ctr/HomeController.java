/*
 * Wraps three server calls used by the home screen, each a static method sharing no state beyond
 * the URL constants. Each method builds form parameters, sends them through LorretixHttp, parses
 * the JSON reply and fills a new DataResult. A "success" status (case-insensitive) gives status 0
 * with the parsed payload in result.data. getHomeInfo and getUserInfo turn other statuses into
 * non-zero codes with a message from LorretixUtil.getMessage, while the upload method keeps the
 * raw status text. Any exception, from the request or from parsing, is passed with the parameters
 * and raw reply to ExceptionUtil.switchException, whose return replaces the result.
 */
package com.lorretix.apps.biz.main.home.ctr;

import com.lorretix.apps.biz.main.home.model.HomeBean;
import com.lorretix.apps.biz.user.model.UserInfoBean;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.Md5Util;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页
 * 
 */
public class HomeController extends BaseController {
	public final static String GET_HOME_INFO = UrlConstants.HOST_URL + "/api/mobile_home/get_home_info";// 首页接口
	public final static String GET_USER_INFO = UrlConstants.HOST_URL + "/api/muser/get_user_info";// 获取用户首页信息
	/**
	 * The avatar and background upload URLs build on UPLOAD_PHOTO, not on HOST_URL like the two
	 * read endpoints.
	 */
	public final static String LOADICONURL = UrlConstants.UPLOAD_PHOTO + "/muser/modify_avatar";// 头像
	public final static String LOADIMGBGURL = UrlConstants.UPLOAD_PHOTO + "/mobile_image/upload_image";// 背景图

	/**
	 * 获取首页信息
	 * 
	 * @param enCodeUserId
	 *            他人的加密用户ID
	 * @param ts
	 *            上次更新时间
	 * @param day
	 *            请求包含day数据
	 * @param start
	 *            分页相关｜是day数据最早时间
	 * @param limit
	 *            分页 大小
	 */
	public static DataResult getHomeInfo(String loginString, String enCodeUserId, String ts, String day, String start, String limit, String type) {
		DataResult result = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", loginString));
		params.add(new BasicNameValuePair("enc_user_id", enCodeUserId));
		// The last-update time ts is sent under the server key start_date, not ts.
		params.add(new BasicNameValuePair("start_date", ts));
		params.add(new BasicNameValuePair("day", day));
		params.add(new BasicNameValuePair("start", start));
		params.add(new BasicNameValuePair("limit", limit));
		params.add(new BasicNameValuePair("type", type));

		String jsonString = null;

		try {
			jsonString = LorretixHttp.get(GET_HOME_INFO, params);
			JSONObject jsonObject = new JSONObject(jsonString);
			String status = JsonParserTolls.getStr(jsonObject, "status");
			if (status.equalsIgnoreCase("success")) {
				result.status = 0;
				HomeBean data = new HomeBean();

				// With success but no "data" key, status is 0 and result.data stays as DataResult
				// created it, so callers should not assume a HomeBean is present.
				if (jsonObject.has("data")) {
					JSONObject jsobj = JsonParserTolls.getJsonObj(jsonObject, "data");

					// A missing "ts" falls back to 0L.
					result.lastTimestamp = JsonParserTolls.getLong(jsobj, "ts", 0L);
					data.picTotalCount = JsonParserTolls.getStr(jsobj, "pictotalcount");
					data.videoTotalCount = JsonParserTolls.getStr(jsobj, "videototalcount");
					data.headUrl = JsonParserTolls.getStr(jsobj, "head_url");
					data.age = JsonParserTolls.getStr(jsobj, "age");
					data.totalPage = JsonParserTolls.getStr(jsobj, "total_page");

					// Each list element becomes one TreeBean appended in server order; counts,
					// sizes and dimensions stay strings exactly as received.
					JSONArray jsonArray = JsonParserTolls.getJsonArray(jsobj, "list");
					for (int i = 0; i < jsonArray.length(); i++) {
						TreeBean bean = new TreeBean();
						JSONObject item = JsonParserTolls.getJsonObj(jsonArray, i);
						bean.setId(JsonParserTolls.getStr(item, "id"));
						bean.setTitle(JsonParserTolls.getStr(item, "title"));
						bean.setContent(JsonParserTolls.getStr(item, "content"));
						bean.setVideoTime(JsonParserTolls.getStr(item, "video_time"));
						bean.setVideoCover(JsonParserTolls.getStr(item, "video_cover"));
						bean.setVideoUrl(JsonParserTolls.getStr(item, "video_url"));
						bean.setPicMiddleUrl(JsonParserTolls.getStr(item, "pic_middleurl"));
						bean.setPicBigUrl(JsonParserTolls.getStr(item, "pic_bigurl"));
						bean.setWidth(JsonParserTolls.getStr(item, "width"));
						bean.setHeight(JsonParserTolls.getStr(item, "height"));
						bean.setHearCount(JsonParserTolls.getStr(item, "hear_count"));// 喜欢数
						bean.setCommentCount(JsonParserTolls.getStr(item, "comment_count"));// 评论数
						bean.setAuthorEncodeId(JsonParserTolls.getStr(item, "author_encode_id"));
						bean.setDateStr(JsonParserTolls.getStr(item, "date_str"));
						bean.setDataType(JsonParserTolls.getStr(item, "data_type"));
						data.list.add(bean);
					}

					result.data = data;
				}

				// The server message is copied on success as well, only when the key exists.
				if (jsonObject.has("message")) {
					result.message = jsonObject.getString("message");
				}
			} else {
				// "suspended_user" is matched case-sensitively, unlike "success"; it maps to 6 and
				// every other non-success status maps to 1.
				if (status.equals("suspended_user")) {// 被屏蔽账号
					result.status = 6;
				} else {
					result.status = 1;
				}
				result.message = LorretixUtil.getMessage(status);
			}
		} catch (Exception e) {
			// jsonString is still null here if the request itself failed, so the handler receives
			// either the raw reply or null.
			result = ExceptionUtil.switchException(result, e, params, jsonString);
		}
		return result;
	}

	
	/**
	 * Fetches another user's profile for enc_user_id; data_types names the fields the server is
	 * asked to return.
	 */
	public static DataResult getUserInfo(String login_string, String enc_user_id) {
		DataResult result = new DataResult();
		
		// 向接口传递的参数.
		String data_types = "nickname,babyname,babygender,babybirthday," +
				"avatar_url,is_followed,location_id,photo_count,followed_count,follower_count,gender,unread_msg,photo_flow,can_modify_nickname";
		
		// 封装参数,发送请求.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string",login_string));
		params.add(new BasicNameValuePair("enc_user_id",enc_user_id));
		params.add(new BasicNameValuePair("data_types",data_types));
		String jsonString = null;
		
		//解析json包.
		try {
			jsonString = LorretixHttp.get(GET_USER_INFO, params);
			JSONObject jsonObject = new JSONObject(jsonString);
			String status = JsonParserTolls.getStr(jsonObject, "status");
			if(status.equalsIgnoreCase("success")){
				// org.json's getJSONObject throws JSONException when "data" is absent, so a
				// success reply without data ends in the catch block rather than an empty bean.
				JSONObject jsobj = jsonObject.getJSONObject("data");
				UserInfoBean userinfobean = new UserInfoBean();
				userinfobean.nickname = JsonParserTolls.getStr(jsobj, "nickname");
				userinfobean.babyname = JsonParserTolls.getStr(jsobj, "babyname");
				userinfobean.babygender = JsonParserTolls.getStr(jsobj, "babygender");
				userinfobean.babybirthday = JsonParserTolls.getStr(jsobj, "babybirthday");
				userinfobean.avatar_url = JsonParserTolls.getStr(jsobj, "avatar_url");
				userinfobean.is_followed = JsonParserTolls.getStr(jsobj, "is_followed");
				userinfobean.location_id = JsonParserTolls.getStr(jsobj, "location_id");
				userinfobean.location_name = JsonParserTolls.getStr(jsobj, "location_name");
				userinfobean.description = JsonParserTolls.getStr(jsobj, "description");
				userinfobean.photo_count = JsonParserTolls.getStr(jsobj, "photo_count");
				userinfobean.followed_count = JsonParserTolls.getStr(jsobj, "followed_count");
				// follower_count is the only field read here with an explicit fallback, "0".
				userinfobean.follower_count = JsonParserTolls.getStr(jsobj, "follower_count","0");
				userinfobean.gender = JsonParserTolls.getStr(jsobj, "gender");
				JsonParserTolls.getJsonArray(jsobj, "photo_flow");
				result.status = 0;
				result.data = userinfobean;

			} else {
				// Unlike getHomeInfo, there is no separate code for suspended users; every
				// non-success status gives 1.
				result.status = 1;
				result.message = LorretixUtil.getMessage(status);
			}
		} catch (Exception e) {
			result = ExceptionUtil.switchException(result, e, params, jsonString);
		}
		
		
		
		return result;
	}
	
	
	
	
	
	/**
	 * Uploads the image at filepath as the new avatar, returning the stored image URL in
	 * result.data on success.
	 */
	public static DataResult postPhotoForMain(String loginString, String filepath){
		DataResult result = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string",loginString));
		params.add(new BasicNameValuePair("description", ""));
		params.add(new BasicNameValuePair("client_type", "android"));
		// session_id is the MD5 of the login string followed by the current millisecond time, so
		// it differs per call; for example "abc" at 1000 ms hashes "abc1000".
		params.add(new BasicNameValuePair("session_id", Md5Util.md5(loginString+System.currentTimeMillis())));
		String jsonString = null;
		try {
			jsonString =  LorretixHttp.postPhoto(LOADICONURL,params,new File(filepath));
			JSONObject jSONObject= new JSONObject(jsonString);
			
			
			// A reply without "status" leaves the result exactly as constructed, with neither
			// status nor message set.
			if (jSONObject.has("status")) {
				String status = jSONObject.getString("status");
				if (status.equalsIgnoreCase("success")) {
					result.status=0;
					if (jSONObject.has("data")) {
						JSONObject dataJson = jSONObject.getJSONObject("data");
						if (dataJson.has("url")) {
							// result.data holds a String URL here, not a bean; without data.url it
							// stays unset even though status is 0.
							result.data=dataJson.getString("url");
						}
					}
				}else {
					result.status = 1;
					// The raw status string is stored as the message, with no
					// LorretixUtil.getMessage translation.
					result.message = status;
				}
			}
		} catch (Exception e) {
			result=ExceptionUtil.switchException(result, e, params, jsonString);
		}
	
		return result;
	}
	
	
}
