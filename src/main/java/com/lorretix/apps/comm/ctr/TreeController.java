/*
 * Sends two kinds of POST request through LorretixHttp and turns the JSON replies into DataResult
 * objects: a paged comment list parsed into TreeBean items, and a like request whose reply carries
 * a count. Both methods build a NameValuePair list that starts with the login string, post it, and
 * read the top-level "status". An accepted reply sets DataResult.status to 0 and any other reply
 * sets it to 1. Any thrown exception is handed, with the request pairs and the raw response, to
 * ExceptionUtil.switchException. The endpoint URLs are built from UrlConstants.HOST_URL, so they
 * follow its network mode.
 */
package com.lorretix.apps.comm.ctr;

import com.lorretix.apps.comm.config.KeysContants;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.LorretixLog;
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

public class TreeController extends BaseController {
	
	/**
	 * phrazePhoto posts here when type is "photo" and to PHRASE_VIDEO otherwise.
	 */
	public static final String PHRASE_PHOTO = UrlConstants.HOST_URL
	        + "/api/mobile_home/setPraiseOfMyPhoto";
	 
	 public static final String PHRASE_VIDEO = UrlConstants.HOST_URL
	 + "/api/mobile_home/setPraiseOfMobileMyVideo";
	
	public static final String GET_COMMENT = UrlConstants.HOST_URL
            + "/api/mobile_home/getComment";
	
	/**
     * 获取评论列表
     */
    public static DataResult getComment(String loginString, String id,
            String type, String page, String limit) {
        DataResult mRet = new DataResult();
        ArrayList<NameValuePair> reqDatas = new ArrayList<NameValuePair>();
        reqDatas.add(new BasicNameValuePair(KeysContants.LOGIN_STRING,
                loginString));
        reqDatas.add(new BasicNameValuePair("id", id));
        reqDatas.add(new BasicNameValuePair("type", type));
        reqDatas.add(new BasicNameValuePair("page", page));
        reqDatas.add(new BasicNameValuePair("limit", limit));
        // Declared outside the try so the raw reply reaches switchException, or null if the post
        // itself threw.
        String repsonse = null;
        try {
            repsonse = LorretixHttp.post(GET_COMMENT, reqDatas);
            // A reply that is not a JSON object throws here and ends in the catch below.
            JSONObject jsonObject = new JSONObject(repsonse);
            String status = JsonParserTolls.getStr(jsonObject, "status");

            // Matching ignores case. Any other status counts as failure, and its text is mapped
            // through LorretixUtil.getMessage.
            if (status.equalsIgnoreCase("success")) {
                mRet.status = 0;
                // "data" and "list" are both optional; if either is missing, status is still 0 but
                // mRet.data stays unset, so callers must allow success with no list.
                if (jsonObject.has("data")) {
                    JSONObject data = JsonParserTolls.getJsonObj(jsonObject,
                            "data");
                    if (data.has("list")) {
                        JSONArray listJSONArray = JsonParserTolls.getJsonArray(
                                data, "list");
                        List<TreeBean> datas = new ArrayList<TreeBean>();
                        // Each array element becomes one TreeBean in reply order; an empty array
                        // gives an empty list, not an unset data field.
                        for (int i = 0; i < listJSONArray.length(); i++) {

                            TreeBean bean = new TreeBean();
                            JSONObject temp = JsonParserTolls.getJsonObj(
                                    listJSONArray, i);
                            // Every field, including numeric ones such as width, height and the
                            // counts, is copied as a string, so callers convert as needed.
                            bean.setId(JsonParserTolls.getStr(temp, "id"));
                            bean.setTitle(JsonParserTolls.getStr(temp, "title"));
                            bean.setContent(JsonParserTolls.getStr(temp,
                                    "content"));
                            bean.setVideoTime(JsonParserTolls.getStr(temp,
                                    "video_time"));
                            bean.setVideoCover(JsonParserTolls.getStr(temp,
                                    "video_cover"));
                            bean.setVideoUrl(JsonParserTolls.getStr(temp,
                                    "video_url"));
                            bean.setPicMiddleUrl(JsonParserTolls.getStr(temp,
                                    "pic_middleurl"));
                            bean.setPicBigUrl(JsonParserTolls.getStr(temp,
                                    "pic_bigurl"));
                            bean.setWidth(JsonParserTolls.getStr(temp, "width"));
                            bean.setHeight(JsonParserTolls
                                    .getStr(temp, "height"));
                            bean.setHearCount(JsonParserTolls.getStr(temp,
                                    "hear_count"));
                            bean.setCommentCount(JsonParserTolls.getStr(temp,
                                    "comment_count"));
                            bean.setAuthorEncodeId(JsonParserTolls.getStr(temp,
                                    "author_encode_id"));
                            bean.setAge(JsonParserTolls.getStr(temp, "age"));
                            bean.setNickname(JsonParserTolls.getStr(temp,
                                    "nickname"));
                            bean.setHead_url(JsonParserTolls.getStr(temp,
                                    "head_url"));
                            bean.setDateStr(JsonParserTolls.getStr(temp,
                                    "date_str"));
                            bean.setDataType(JsonParserTolls.getStr(temp,
                                    "data_type"));
                            datas.add(bean);
                        }
                        mRet.data = datas;
                    }
                }
                // Only the success path copies the server's own message; the has check keeps a
                // missing key from throwing.
                if (jsonObject.has("message")) {
                    mRet.message = jsonObject.getString("message");
                }
            } else {
                mRet.status = 1;
                // On failure the status text itself, not a message field, is passed to getMessage
                // to produce the user-facing text.
                mRet.message = LorretixUtil.getMessage(status);
            }
        } catch (Exception e) {
            // mRet is replaced by whatever switchException returns, given the partly filled
            // result, the exception, the request pairs and the raw response.
            mRet = ExceptionUtil.switchException(mRet, e, reqDatas, repsonse);
        }

        return mRet;

    }
    
    /**
     * 赞一下
     */
    public static DataResult phrazePhoto(String loginString, String id,
            String type) {
        DataResult mRet = new DataResult();
        ArrayList<NameValuePair> reqDatas = new ArrayList<NameValuePair>();
        reqDatas.add(new BasicNameValuePair(KeysContants.LOGIN_STRING,
                loginString));
        reqDatas.add(new BasicNameValuePair("id", id));
        String repsonse = null;
        try {
            // The comparison is case-sensitive, so "Photo" or any other value posts to the video
            // endpoint; a null type throws here and is handled by the catch.
            repsonse = LorretixHttp.post(
                    type.equals("photo") ? PHRASE_PHOTO : PHRASE_VIDEO,
                    reqDatas);
            JSONObject jsonObject = new JSONObject(repsonse);
            LorretixLog.v("赞返回json:" + jsonObject.toString());
            String status = JsonParserTolls.getStr(jsonObject, "status");

            // "already" still counts as success (status 0) with a fixed notice, and the current
            // count is read as well, so the caller gets the count either way.
            if (status.equalsIgnoreCase("already")) {
                // 已经赞过了
                mRet.message = "亲，已经赞过了哦";
                mRet.status = 0;
                if (jsonObject.has("data")) {
                    JSONObject data = JsonParserTolls.getJsonObj(jsonObject,
                            "data");
                    if (data.has("count")) {
                        // The count is kept as a string in data, not as a number.
                        mRet.data = JsonParserTolls.getStr(data, "count");
                    }
                }

            } else if (status.equalsIgnoreCase("success")) {
                // A fresh like sets no message, so mRet.message keeps its default.
                mRet.status = 0;
                if (jsonObject.has("data")) {
                    JSONObject data = JsonParserTolls.getJsonObj(jsonObject,
                            "data");
                    if (data.has("count")) {
                        mRet.data = JsonParserTolls.getStr(data, "count");
                    }
                }
            } else {
                mRet.status = 1;
                mRet.message = LorretixUtil.getMessage(status);
            }
        } catch (Exception e) {
            // Same exception handling as getComment; a failure before the post leaves repsonse
            // null.
            mRet = ExceptionUtil.switchException(mRet, e, reqDatas, repsonse);
        }

        return mRet;

    }
}
