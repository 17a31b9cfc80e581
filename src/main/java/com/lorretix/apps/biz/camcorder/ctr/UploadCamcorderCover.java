/*
 * Uploads an image file, here the video's thumbnail, to the common image endpoint and returns a
 * DataResult whose data is an UploadCamcorderCoverResult. The share screen takes mUrl from that
 * result and passes it to UploadCamcorder as the cover URL. Reply handling matches
 * UploadCamcorder: a "success" status gives status 0, other statuses are mapped to a message, and
 * exceptions go to ExceptionUtil.switchException. On success it also copies a "message" found
 * inside "data".
 */
package com.lorretix.apps.biz.camcorder.ctr;

import android.content.Context;

import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UploadCamcorderCover extends BaseController{

    public static final String URL = UrlConstants.UPLOAD_URL + "/api/mobile_image/upload_common";

    
    /**
     * Sends only the login token and the file; file must be a local path.
     */
    public static DataResult upload( Context context, String loginString, String file ) {
        DataResult result = new DataResult();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("login_string", loginString));

        String jsonString = null;

        try {
            jsonString = LorretixHttp.postFile(URL, params, new File(file));
            LorretixLog.i(TAG, "upload jsonString["+jsonString+"]");
            // Throws on a null or non-JSON reply, which lands in the catch block.
            JSONObject jsonObject = new JSONObject(jsonString);

            if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");
                if (status.equals("success")) {
                    result.status = 0;
                    
                    if (jsonObject.has("data")) {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        result.data = getResult(obj);
                        
                        // A success message from the server is kept only when it sits inside
                        // "data".
                        if (obj.has("message")) {
                            result.message = obj.getString("message");
                        }
                    }else{
                    	// Success with no "data" leaves data null, so a caller casting result.data
                    	// to read mUrl must allow for it.
                    	result.data = null;
                    }
                } else {
                    result.message = LorretixUtil.getMessage(status);
                }
            }
        } catch (Exception e) {
            result = ExceptionUtil.switchException(result, e, params, jsonString);
        }

        return result;
    }
    
    
    /**
     * Returns null for null input; the fields are copied as Strings.
     */
    public static UploadCamcorderCoverResult getResult(JSONObject json){
    	UploadCamcorderCoverResult result = null;

        if (null != json) {
        	result = new UploadCamcorderCoverResult();
        	result.mId = JsonParserTolls.getStr(json, "id");
        	result.mTilte = JsonParserTolls.getStr(json, "title");
        	result.mUrl = JsonParserTolls.getStr(json, "url");
        	result.mWidth = JsonParserTolls.getStr(json, "width");
        	result.mHeight = JsonParserTolls.getStr(json, "height");
        }

        return result;
    }
    
    public static class UploadCamcorderCoverResult{
    	public String mId = null;
    	public String mTilte = null;
    	public String mUrl = null;
    	public String mWidth = null;
    	public String mHeight = null;
    }
}
