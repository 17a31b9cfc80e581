/*
 * Fetches discovery-page data from three server endpoints and turns the JSON replies into
 * DataResult objects. Each request method posts form parameters through LorretixHttp, hands the
 * raw reply to one of the two parsers, and routes any exception, together with the parameters and
 * reply text, to ExceptionUtil.switchException. The navigation call is parsed into a FindBean
 * holding three tag groups, and the channel and tag calls are parsed into a list of TreeBean
 * posts. The parsers set status 0 when the reply's status is success and 1 otherwise.
 */
package com.lorretix.apps.biz.main.find.ctr;

import android.content.Context;

import com.lorretix.apps.biz.main.find.model.FindBean;
import com.lorretix.apps.biz.main.find.model.TagBean;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:发现页面控制器类
 */
public class FindController extends BaseController {
    /**
     * Each endpoint is the shared host URL plus a fixed path, so changing UrlConstants.HOST_URL
     * moves all three.
     */
    public static final String GET_NAVIGATION = UrlConstants.HOST_URL + "/api/mobile_home/get_navigation";
    public static final String GET_DATA_BY_CHANNEL = UrlConstants.HOST_URL + "/api/mobile_home/get_data_by_channel";
    public static final String GET_DATA_BY_TAG = UrlConstants.HOST_URL + "/api/mobile_home/get_data_by_tag";

    /**
     * 首页上方导航
     * @param login_string
     * @param enc_user_id
     * @param tag_out
     * @param tag_hot
     * @param channel
     * @return
     */
    public static DataResult getNavigation(Context context, String login_string, String enc_user_id, String tag_out, String tag_hot, String channel) {
        // This endpoint takes the user id under the key encode_user_id, while the two data
        // endpoints use enc_user_id.
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("login_string", login_string));
        params.add(new BasicNameValuePair("encode_user_id", enc_user_id));
        params.add(new BasicNameValuePair("tag_out", tag_out));
        params.add(new BasicNameValuePair("tag_hot", tag_hot));
        params.add(new BasicNameValuePair("channel", channel));
        String str = null;
        DataResult dataResult = null;
        try {
            // A failed post or a malformed reply throws here, and the catch builds the result from
            // the exception instead; str is still null when the post itself failed.
            str = LorretixHttp.post(GET_NAVIGATION, params);
            dataResult = parseFindJson(str);
        } catch (Exception e) {
            dataResult = ExceptionUtil.switchException(dataResult, e, params, str);
        }
        return dataResult;
    }

    /**
     * 发现-频道
     * @param login_string
     * @param enc_user_id
     * @param start_date
     * @param day
     * @param channel_id
     * @param channel_name
     * @param start
     * @param limit
     * @param type
     * @return
     */
    public static DataResult getDataByChannel(String login_string, String enc_user_id, String start_date, String day, String channel_id, String channel_name,
            String start, String limit, String type) {
        // Unlike the other two request methods, the result handed to switchException on failure
        // starts as a fresh DataResult rather than null.
        DataResult dataResult = new DataResult();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("login_string", login_string));
        params.add(new BasicNameValuePair("enc_user_id", enc_user_id));
        params.add(new BasicNameValuePair("start_date", start_date));
        params.add(new BasicNameValuePair("day", day));
        params.add(new BasicNameValuePair("channel_id", channel_id));
        params.add(new BasicNameValuePair("channel_name", channel_name));
        params.add(new BasicNameValuePair("start", start));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("type", type));
        String str = null;
        try {
            str = LorretixHttp.post(GET_DATA_BY_CHANNEL, params);
            dataResult = parseTagJson(str);
        } catch (Exception e) {
            dataResult = ExceptionUtil.switchException(dataResult, e, params, str);
        }
        return dataResult;
    }

    /**
     * 发现-标签
     * @param login_string
     * @param enc_user_id
     * @param start_date
     * @param day
     * @param tag_id
     * @param tag_name
     * @param start
     * @param limit
     * @param type
     * @return
     */
    public static DataResult getDataByTag(String login_string, String enc_user_id, String start_date, String day, String tag_id, String tag_name, String start,
            String limit, String type) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("login_string", login_string));
        params.add(new BasicNameValuePair("enc_user_id", enc_user_id));
        params.add(new BasicNameValuePair("start_date", start_date));
        params.add(new BasicNameValuePair("day", day));
        // The tag endpoint expects the keys tagid and tagname, not tag_id and tag_name.
        params.add(new BasicNameValuePair("tagid", tag_id));
        params.add(new BasicNameValuePair("tagname", tag_name));
        params.add(new BasicNameValuePair("start", start));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("type", type));
        String str = null;
        DataResult dataResult = null;
        try {
            str = LorretixHttp.post(GET_DATA_BY_TAG, params);
            dataResult = parseTagJson(str);
        } catch (Exception e) {
            dataResult = ExceptionUtil.switchException(dataResult, e, params, str);
        }
        return dataResult;
    }

    /**
     * 解析发现标签json
     * @param str
     * @return
     * @throws JSONException 
     */
    public static DataResult parseTagJson(String str) throws JSONException {
        DataResult dataResult = new DataResult();
        // A reply that is not a JSON object throws JSONException here, and the declared throws
        // clause passes it on to the caller's catch.
        JSONObject jsonObj = new JSONObject(str);
        String status = JsonParserTolls.getStr(jsonObj, "status");
        // The status match ignores case, so SUCCESS or Success also count as success.
        if (status.equalsIgnoreCase("success")) {
            dataResult.status = 0;
            // The list is created before the data checks, so a success reply with no data, no data
            // object or no list still yields an empty list rather than null.
            List<TreeBean> list = new ArrayList<TreeBean>();
            if (jsonObj.has("data")) {
                JSONObject jsonObjData = JsonParserTolls.getJsonObj(jsonObj, "data");
                if (jsonObjData != null) {
                    JSONArray jsonarray = JsonParserTolls.getJsonArray(jsonObjData, "list");
                    if (jsonarray != null) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            TreeBean bean = new TreeBean();
                            JSONObject obj = JsonParserTolls.getJsonObj(jsonarray, i);
                            // Entries whose id is the string "0" are dropped; for example ids 12,
                            // 0 and 15 give a list of two posts.
                            if (!JsonParserTolls.getStr(obj, "id").equals("0")) {
                                bean.setId(JsonParserTolls.getStr(obj, "id"));// 树ID
                                bean.setTitle(JsonParserTolls.getStr(obj, "title"));// 树标题
                                bean.setContent(JsonParserTolls.getStr(obj, "content"));// 树内容
                                bean.setVideoTime(JsonParserTolls.getStr(obj, "video_time"));// 视频时长
                                bean.setVideoCover(JsonParserTolls.getStr(obj, "video_cover")); // 视频封面
                                bean.setVideoUrl(JsonParserTolls.getStr(obj, "video_url")); // 视频地址
                                bean.setPicMiddleUrl(JsonParserTolls.getStr(obj, "pic_middleurl")); // 封面
                                                                                    // 中图
                                bean.setPicBigUrl(JsonParserTolls.getStr(obj, "pic_bigurl")); // 封面
                                                                              // 大图
                                bean.setWidth(JsonParserTolls.getStr(obj, "width")); // 封面宽度
                                bean.setHeight(JsonParserTolls.getStr(obj, "height")); // 封面高度
                                bean.setHearCount(JsonParserTolls.getStr(obj, "hear_count")); // 听的次数
                                bean.setCommentCount(JsonParserTolls.getStr(obj, "comment_count")); // 评论数量
                                bean.setHead_url(JsonParserTolls.getStr(obj, "head_url")); // 作者头像
                                bean.setAge(JsonParserTolls.getStr(obj, "age")); // 年龄
                                bean.setAuthorEncodeId(JsonParserTolls.getStr(obj, "author_encode_id")); // 加密的ID
                                bean.setNickname(JsonParserTolls.getStr(obj, "nickname")); // 昵称
                                bean.setDateStr(JsonParserTolls.getStr(obj, "date_str")); // 时间描述
                                bean.setDataType(JsonParserTolls.getStr(obj, "data_type")); // 数据类型

                                list.add(bean);
                            }
                        }
                    }
                }
            }
            // Any message from the server is stored alongside the data, and is left unset when the
            // reply carries none.
            dataResult.data = list;
            if (jsonObj.has("message")) {
                dataResult.message = jsonObj.getString("message");
            }
        } else {
            // On any other status the server's status text is mapped through
            // LorretixUtil.getMessage, and data stays unset.
            dataResult.status = 1;
            dataResult.message = LorretixUtil.getMessage(status);
        }
        return dataResult;
    }

    /**
     * 解析发现主页json
     * @param str
     * @return
     * @throws JSONException 
     */
    public static DataResult parseFindJson(String str) throws JSONException {
        DataResult dataResult = new DataResult();
        JSONObject jsonObj = new JSONObject(str);
        String status = JsonParserTolls.getStr(jsonObj, "status");
        // Same status rule as parseTagJson; on success data is always a FindBean, even if it ends
        // up empty.
        if (status.equalsIgnoreCase("success")) {
            dataResult.status = 0;
            FindBean findbean = new FindBean();
            if (jsonObj.has("data")) {
                // Each of the three sections is optional; a missing section leaves that group's
                // count and list as FindBean created them.
                JSONObject obj = JsonParserTolls.getJsonObj(jsonObj, "data");
                // tag
                if (obj.has("tag_out")) {
                    // The tag_out section fills the extended tag group; total_count is kept as the
                    // server's string, not parsed to a number.
                    JSONObject tagoutObj = JsonParserTolls.getJsonObj(obj, "tag_out");
                    if (tagoutObj.has("total_count")) {
                        findbean.extendTagCount = JsonParserTolls.getStr(tagoutObj, "total_count");
                    }
                    if (tagoutObj.has("list")) {
                        JSONArray arrayObj = JsonParserTolls.getJsonArray(tagoutObj, "list");
                        for (int i = 0; i < arrayObj.length(); i++) {
                            TagBean tagbean = new TagBean();
                            JSONObject o = JsonParserTolls.getJsonObj(arrayObj, i);

                            // Extended tags read the name from tag_name and also copy bgPic and
                            // type.
                            tagbean.setId(JsonParserTolls.getStr(o, "id"));
                            tagbean.setName(JsonParserTolls.getStr(o, "tag_name"));
                            tagbean.setBgPic(JsonParserTolls.getStr(o, "bgPic"));
                            tagbean.setType(JsonParserTolls.getStr(o, "type"));
                            findbean.extendTagList.add(tagbean);
                        }
                    }
                }
                if (obj.has("tag_hot")) {
                    // Hot tags are appended in server order to hotTagList.
                    JSONObject tagHotObj = JsonParserTolls.getJsonObj(obj, "tag_hot");
                    if (tagHotObj.has("total_count")) {
                        findbean.hotTagCount = JsonParserTolls.getStr(tagHotObj, "total_count");
                    }
                    if (tagHotObj.has("list")) {
                        JSONArray arrayObj = JsonParserTolls.getJsonArray(tagHotObj, "list");
                        for (int i = 0; i < arrayObj.length(); i++) {
                            TagBean tagbean = new TagBean();
                            JSONObject o = JsonParserTolls.getJsonObj(arrayObj, i);

                            // Hot tags carry id, name and type but no background picture, so an
                            // adapter showing bgPic has no URL to load for them.
                            tagbean.setId(JsonParserTolls.getStr(o, "id"));
                            tagbean.setName(JsonParserTolls.getStr(o, "tag_name"));
                            tagbean.setType(JsonParserTolls.getStr(o, "type"));
                            findbean.hotTagList.add(tagbean);
                        }
                    }
                }
                if (obj.has("channel")) {
                    // The channel section fills the channel group the same way as the two tag
                    // sections.
                    JSONObject channelObj = JsonParserTolls.getJsonObj(obj, "channel");
                    if (channelObj.has("total_count")) {
                        findbean.channelTagCount = JsonParserTolls.getStr(channelObj, "total_count");
                    }
                    if (channelObj.has("list")) {
                        JSONArray arrayObj = JsonParserTolls.getJsonArray(channelObj, "list");
                        for (int i = 0; i < arrayObj.length(); i++) {
                            TagBean tagbean = new TagBean();
                            JSONObject o = JsonParserTolls.getJsonObj(arrayObj, i);
                            tagbean.setId(JsonParserTolls.getStr(o, "id"));
                            // Channel entries read their name from the key name rather than
                            // tag_name, and carry no type.
                            tagbean.setName(JsonParserTolls.getStr(o, "name"));
                            tagbean.setBgPic(JsonParserTolls.getStr(o, "bgPic"));
                            findbean.channelTagList.add(tagbean);
                        }
                    }
                }
            }
            // The server message is copied after the FindBean is stored, only when the reply
            // includes one.
            dataResult.data = findbean;
            if (jsonObj.has("message")) {
                dataResult.message = jsonObj.getString("message");
            }
        } else {
            // Failure sets status 1 and a mapped message, with no FindBean attached.
            dataResult.status = 1;
            dataResult.message = LorretixUtil.getMessage(status);
        }
        return dataResult;
    }

}
