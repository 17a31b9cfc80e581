/*
 * Uploads one local photo file to the photo server and turns the JSON reply into a DataResult.
 * upload() builds the form fields, posts them with the file through LorretixHttp.postFile, maps
 * the server's status string to a numeric result status and fills result.data from the nested
 * "upload_result" object through getResult(). Every failure while posting or parsing is handed to
 * ExceptionUtil.switchException, together with the sent fields and the raw reply, so the caller
 * always gets a DataResult back instead of an exception.
 */
package com.lorretix.apps.biz.upload.ctr;

import android.content.Context;
import android.text.TextUtils;

import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.home.R;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 照片上传
 */
public class UploadPhotoController extends BaseController {
	
	public static final String URL = UrlConstants.UPLOAD_PHOTO + "/api.php?action=upload_photo";
	
	public static DataResult upload(Context mContext, String loginString, String filePath, String description, String tag_name, boolean private_) {
		DataResult result = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("login_string", loginString));
		// Every upload goes to the fixed album "mobile_home"; tag and description are sent only
		// when non-empty.
		params.add(new BasicNameValuePair("album", "mobile_home"));
		
		if (!TextUtils.isEmpty(tag_name)){
			params.add(new BasicNameValuePair("tag_name", tag_name));
		}
		if (!TextUtils.isEmpty(description)){
			params.add(new BasicNameValuePair("description", description));
		}
		// Privacy is always sent: true gives "close", false gives "open".
		if (private_){
			params.add(new BasicNameValuePair("privacy", "close"));
		}
		else{
			params.add(new BasicNameValuePair("privacy", "open"));
		}
		String jsonString = null;
		try {
			jsonString = LorretixHttp.postFile(URL, params, new File(filePath));
			LorretixLog.i(TAG, "upload jsonString["+jsonString+"]");
			// Any reply that is not valid JSON, including a null reply, throws here and ends in
			// the catch block below.
			JSONObject jsonObject = new JSONObject(jsonString);
			// Without a "status" key the result keeps its default fields, and "upload_result" is
			// not read either.
			if (jsonObject.has("status")) {
				String status = jsonObject.getString("status");
				// Status mapping: "0" gives 0, "1501" gives 6, "1502" gives 7, and any other
				// string, for example "500", gives 1.
				if (status.equals("0")) {
					result.status = 0;
				} // Suspended
				else if (status.equals("1501")){
					result.status = 6;
					result.message = mContext.getString(R.string.suspended);
				} // Forbidden, post illegal content
				else if (status.equals("1502")) {
					result.status = 7;
					result.message = mContext.getString(R.string.content_forbidden);
				} // Upload failed
				else {
					result.status = 1;	
				}
				if (jsonObject.has("upload_result")) {
					JSONObject obj = jsonObject.getJSONObject("upload_result");
					result.data = getResult(obj);
					// A "message" inside "upload_result" replaces the localized text set above for
					// 1501 or 1502.
					if (obj.has("message")){
						result.message = obj.getString("message");
					}
				}
				else{
					result.data = null;
				}
			}
		}catch (Exception e) {
			result = ExceptionUtil.switchException(result, e, params, jsonString);
		}
		return result;
	}

	/**
	 * Returns null for a null object; otherwise only mId is filled, from "photo_id", and the other
	 * fields of UploadImageResult stay null.
	 */
	public static UploadImageResult getResult(JSONObject obj) {
		UploadImageResult result = null;
		if (obj != null) {
			result = new UploadImageResult();
			result.mId = JsonParserTolls.getStr(obj, "photo_id");
		}
		return result;
	}
	public static class UploadImageResult {

		public String mId = null;
		public String mTilte = null;
		
		public String mUrl = null;
		public String mWidth = null;
		public String mHeight = null;
		
	}
}
