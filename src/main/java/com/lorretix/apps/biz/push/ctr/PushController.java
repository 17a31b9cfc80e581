/*
 * Fetches the pending push messages for a key with one GET and turns the JSON reply into
 * PushMessage beans inside a DataResult. The reply must be an object with a "status" string. On
 * "success", an optional "data" object gives "total" and a "list" array, and each element is read
 * key by key into a bean. Any other status is mapped to a readable message by LorretixUtil. Any
 * exception, from the network or from JSON parsing, goes to ExceptionUtil together with the
 * request params and the raw reply.
 */
package com.lorretix.apps.biz.push.ctr;

import com.lorretix.apps.biz.push.model.PushMessage;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.LorretixUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushController extends BaseController {
    /**
     * "get" is appended directly, so any path separator must already end MESSAGE_NET_URL.
     */
    private static final String URL = UrlConstants.MESSAGE_NET_URL + "get";

    /**
     * Fetches the messages kept under key. On "success" status is 0, data is a non-null
     * ArrayList of PushMessage and totalSize the highest serial number for the key (0 if none).
     * Never throws: MessageService calls it on bare threads. Failures come back through
     * ExceptionUtil.
     */
    public static DataResult getMessage(String key) {
        DataResult result = new DataResult();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("key", key));
        // Declared outside the try so the raw reply, or null if the request itself failed, reaches
        // ExceptionUtil.
        String jsonString = null;
        try {
            jsonString = LorretixHttp.get(URL, params);
            LorretixLog.i(TAG, "getMessage jsonString[" + jsonString + "]");
            JSONObject json = new JSONObject(jsonString);
            String status = JsonParserTolls.getStr(json, "status");
            if ("success".equals(status)) {
                ArrayList<PushMessage> list = new ArrayList<PushMessage>();
                // A success reply without "data" still yields an empty list and leaves totalSize
                // untouched.
                if (json.has("data")) {
                    JSONObject data = JsonParserTolls.getJsonObj(json, "data");
                    result.totalSize = JsonParserTolls.getInt(data, "total", 0);
                    JSONArray array = JsonParserTolls.getJsonArray(data, "list");
                    // The null check ends the loop at once when getJsonArray gives null for a
                    // missing "list", giving an empty list instead of an exception.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject o = JsonParserTolls.getJsonObj(array, i);
                        PushMessage message = new PushMessage();
                        // A missing or unreadable serial number reads as 0.
                        message.serial_number = JsonParserTolls.getInt(o, "serial_number", 0);
                        message.alert = JsonParserTolls.getStr(o, "alert");
                        message.entity_id = JsonParserTolls.getStr(o, "entity_id");
                        message.entity_type = JsonParserTolls.getStr(o, "entity_type");
                        message.explore_page = JsonParserTolls.getStr(o, "explore_page");
                        message.channel_id = JsonParserTolls.getStr(o, "channel_id");
                        message.channel_name = JsonParserTolls.getStr(o, "channel_name");
                        message.tag_id = JsonParserTolls.getStr(o, "tag_id");
                        message.tag_name = JsonParserTolls.getStr(o, "tag_name");
                        message.tab = JsonParserTolls.getStr(o, "tab");
                        message.u = JsonParserTolls.getStr(o, "u");
                        list.add(message);
                    }
                }
                result.data = list;
                result.status = 0;
            } else {
                result.status = 1;
                result.message = LorretixUtil.getMessage(status);
            }
        } catch (Exception e) {
            result = ExceptionUtil.switchException(result, e, params, jsonString);
        }
        return result;
    }

}
