/*
 * Posts a video file as a file upload to the video endpoint with the login token, optional cover
 * URL, tag and description, and a privacy flag. The JSON reply becomes a DataResult. A "success"
 * status gives status 0, with "data" parsed into UploadCamcorderResult. Any other status string is
 * turned into a message by LorretixUtil.getMessage. Any exception thrown while posting or parsing
 * is passed to ExceptionUtil.switchException together with the params and raw reply, and its
 * return value becomes the result.
 */
package com.lorretix.apps.biz.camcorder.ctr;

import android.content.Context;
import android.text.TextUtils;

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

public class UploadCamcorder extends BaseController{

    public static final String URL = UrlConstants.UPLOAD_URL + "/api/mobile_home/upload_video";
    
    
    
    /**
     * file is a local path wrapped in a File; loginString is always sent, even when null.
     */
    public static DataResult upload( Context context, String loginString, String file, String cover,
    		String tag, String content, boolean privacy ) {
        DataResult result = new DataResult();
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("login_string", loginString));

        // TextUtils.isEmpty is true for null and "", so empty cover, tag or description fields are
        // left out of the request entirely.
        if(!TextUtils.isEmpty(cover)){
            params.add(new BasicNameValuePair("face_url", cover));
        }
        
        if(!TextUtils.isEmpty(tag)){
            params.add(new BasicNameValuePair("tag_name", tag));
        }
        
        if(!TextUtils.isEmpty(content)){
        	params.add(new BasicNameValuePair("description", content));
        }
        
        // The privacy field is always sent: true gives "close", false gives "open".
        if(privacy){
        	params.add(new BasicNameValuePair("privacy", "close"));
        }else{
        	params.add(new BasicNameValuePair("privacy", "open"));
        }

        // Declared outside the try so the raw reply, or null if posting threw, reaches
        // switchException.
        String jsonString = null;

        try {
            jsonString = LorretixHttp.postFile(URL, params, new File(file));
            LorretixLog.i(TAG, "upload jsonString["+jsonString+"]");
            // A null or non-JSON reply throws here and ends in the catch block.
            JSONObject jsonObject = new JSONObject(jsonString);

            // A reply without "status" returns the DataResult exactly as constructed, with nothing
            // set.
            if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");
                if (status.equals("success")) {
                    result.status = 0;
                    
                    // A success reply without "data" leaves result.data unset.
                    if (jsonObject.has("data")) {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        result.data = getResult(obj);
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
     * Returns null for null input; every field is read as a String through JsonParserTolls.getStr.
     */
    public static UploadCamcorderResult getResult(JSONObject json){
    	UploadCamcorderResult result = null;

        if (null != json) {
        	result = new UploadCamcorderResult();
        	result.mUrl = JsonParserTolls.getStr(json, "url");
        	result.mVideoWidth = JsonParserTolls.getStr(json, "video_width");
        	result.mVideoHeight = JsonParserTolls.getStr(json, "video_height");
        	result.mVideoTime = JsonParserTolls.getStr(json, "video_time");
        	result.mCover = JsonParserTolls.getStr(json, "cover");
        }

        return result;
    }
    
    
    public static class UploadCamcorderResult{
    	public String mUrl = null;
    	public String mVideoWidth = null;
    	public String mVideoHeight = null;
    	public String mVideoTime = null;
    	public String mCover = null;
    }

}
