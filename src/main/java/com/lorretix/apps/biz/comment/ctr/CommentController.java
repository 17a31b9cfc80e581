/*
 * Posts a comment to the server and turns the JSON reply into a DataResult. comment builds the
 * form fields, sends them with LorretixHttp.post, logs the raw reply and hands it to parser. Any
 * exception from the post or the parse goes to ExceptionUtil.switchException, along with the
 * parameters and whatever reply text arrived. On success, data holds the comment_id string read
 * from the reply's data object.
 */
package com.lorretix.apps.biz.comment.ctr;

import android.text.TextUtils;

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
import org.json.JSONException;
import org.json.JSONObject;

public class CommentController extends BaseController {

	private static final String TAG = CommentController.class.getSimpleName();

	private static final String URL = UrlConstants.HOST_URL + "/api/mobile_home/pushComment";

	public static DataResult comment( String token, String id, String type, String content, String parent_id ) {
		DataResult result = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add( new BasicNameValuePair( "login_string", token ) );
		params.add( new BasicNameValuePair( "id", id ) );
		params.add( new BasicNameValuePair( "type", type ) );
		params.add( new BasicNameValuePair( "content", content ) );
		// parent_id is left out when it is null or empty; otherwise it is sent along with the four
		// other fields.
		if( !TextUtils.isEmpty( parent_id ) ) {
			params.add( new BasicNameValuePair( "parent_id", parent_id ) );
		}
		// This is declared outside the try so the catch can pass on whatever reply was received,
		// or null if the post itself threw.
		String jsonString = null;
		try {
			jsonString = LorretixHttp.post( URL, params );
			LorretixLog.i( TAG, "get jsonString[" + jsonString + "]" );
			result = parser( result, jsonString );
		} catch ( Exception e ) {
			result = ExceptionUtil.switchException( result, e, params, jsonString );
		}
		return result;
	}

	/**
	 * Only a "success" status sets status 0. Any other status sets a message and leaves status as
	 * created. A missing "status" returns the result unchanged; invalid JSON goes to ExceptionUtil.
	 */
	private static DataResult parser( DataResult result, String jsonStr ) {
		try {
			JSONObject jsonObject = new JSONObject( jsonStr );
			if( jsonObject.has( "status" ) ) {
				String status = JsonParserTolls.getStr( jsonObject, "status" );
				if( "success".equals( status ) ) {
					result.status = 0;
					if( jsonObject.has( "data" ) ) {
						// If "data" is not an object, the JSONException caught below turns the
						// result into a parse error.
						result.data = JsonParserTolls.getStr( jsonObject.getJSONObject( "data" ), "comment_id" );
					} else {
						result.data = null;
					}
				} else {
					result.message = LorretixUtil.getMessage( status );
				}
			}
		} catch ( JSONException e ) {
			result = ExceptionUtil.switchException( result, e, null, jsonStr );
		}
		return result;
	}
}
