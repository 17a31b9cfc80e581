/*
 * Fetches the user's message counts from the server with a single POST carrying the login string
 * and turns the JSON reply into a DataResult. Only a "success" status sets status 0 and, when a
 * data object is present, attaches a MessageCount holding the comment count; any other status sets
 * a message instead, and every exception is converted by ExceptionUtil.
 */
package com.lorretix.apps.biz.push.ctr;

import com.lorretix.apps.biz.push.model.MessageCount;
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
import org.json.JSONObject;

public class GetMessageCount extends BaseController {
    private static final String URL = UrlConstants.HOST_URL + "/api/mobile_home/getMsgCount";


    /**
     * A reply with no status key returns the result as newly constructed, with nothing set.
     */
    public static DataResult get(String loginString) {
        DataResult result = new DataResult();

        ArrayList<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        nameValuePairList.add(new BasicNameValuePair("login_string", loginString));

        String jsonString = null;
        try {
            jsonString = LorretixHttp.post(URL, nameValuePairList);
            LorretixLog.i(TAG, "get jsonString[" + jsonString + "]");

            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");
                // Any other status leaves status at its constructed value and fills only message.
                if ("success".equals(status)) {
                    result.status = 0;
                    // A success reply without a data key still returns status 0, with data left
                    // unset.
                    if (jsonObject.has("data")) {
                        jsonObject = JsonParserTolls.getJsonObj(jsonObject, "data");
                        MessageCount mc = new MessageCount();
                        // A missing comment_count yields the 0 passed as the default.
                        mc.setCommentCount(JsonParserTolls.getInt(jsonObject, "comment_count", 0));
                        result.data = mc;
                    }
                } else {
                    result.message = LorretixUtil.getMessage(status);
                }
            }
        } catch (Exception e) {
            // Malformed JSON and errors from the post both land here. The request pairs and the
            // raw reply are passed along; the reply is null if the post itself threw. The returned
            // result replaces the one built so far.
            result = ExceptionUtil.switchException(result, e, nameValuePairList, jsonString);
        }


        return result;
    }

}
