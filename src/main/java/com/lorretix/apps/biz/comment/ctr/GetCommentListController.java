/*
 * Fetches one page of comments for the given id and type and parses them into CommentBean objects.
 * get posts the token, id, type, page and limit. parser then walks the nested reply data.msg,
 * reading count into totalSize and data.msg.data into a LinkedList through parseList, which calls
 * parseItem for each element. Errors from the post or the parse go to
 * ExceptionUtil.switchException with the parameters and the raw reply.
 */
package com.lorretix.apps.biz.comment.ctr;

import com.lorretix.apps.biz.comment.bean.CommentBean;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommentListController extends BaseController {

	private static final String TAG = GetCommentListController.class.getSimpleName();

	private static final String URL = UrlConstants.HOST_URL + "/api/mobile_home/getComment";

	public static DataResult get( String token, String id, String type, int page, int limit ) {
		DataResult result = new DataResult();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add( new BasicNameValuePair( "login_string", token ) );
		params.add( new BasicNameValuePair( "id", id ) );
		params.add( new BasicNameValuePair( "type", type ) );
		// page and limit are sent as decimal strings, so page 2 becomes "2". Their ranges are not
		// checked here.
		params.add( new BasicNameValuePair( "page", "" + page ) );
		params.add( new BasicNameValuePair( "limit", "" + limit ) );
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

	private static DataResult parser( DataResult result, String jsonStr ) {
		try {
			JSONObject jsonObject = new JSONObject( jsonStr );
			if( jsonObject.has( "status" ) ) {
				String status = JsonParserTolls.getStr( jsonObject, "status" );
				if( "success".equals( status ) ) {
					result.status = 0;
					if( jsonObject.has( "data" ) ) {
						// jsonObject is reassigned as the parser descends, so from here on it
						// refers to the data object, then to data.msg.
						jsonObject = JsonParserTolls.getJsonObj( jsonObject, "data" );
						if( jsonObject.has( "msg" ) ) {
							jsonObject = JsonParserTolls.getJsonObj( jsonObject, "msg" );
							if( jsonObject.has( "count" ) ) {
								// count arrives as a string. A non-numeric value throws
								// NumberFormatException, which this catch does not handle, so it
								// reaches get's catch-all. If count is absent, totalSize keeps its
								// default.
								result.totalSize = Integer.valueOf( jsonObject.getString( "count" ) );
							}
							if( jsonObject.has( "data" ) ) {
								JSONArray jsonArray = JsonParserTolls.getJsonArray( jsonObject, "data" );
								// If no array is returned, data stays unset even though status is
								// already 0.
								if( jsonArray != null ) {
									result.data = parseList( jsonArray );
								}
							}
						}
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

	/**
	 * Items are added in array order. An empty array yields an empty list, not null.
	 */
	public static LinkedList<CommentBean> parseList( JSONArray jsonArray ) {
		int len = jsonArray.length();
		LinkedList<CommentBean> result = new LinkedList<CommentBean>();
		// Stops at the first unreadable item and keeps the items parsed so far
		try {
			for ( int i = 0; i < len; i++ ) {
				result.add( parseItem( jsonArray.getJSONObject( i ) ) );
			}
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses one comment; a nested "parent_data" object is parsed recursively as its parent.
	 */
	public static CommentBean parseItem( JSONObject json ) {
		CommentBean result = new CommentBean();
		result.setId( JsonParserTolls.getStr( json, "id" ) );
		result.setAvatarUrl( JsonParserTolls.getStr( json, "avatar_thumb" ) );
		result.setNick( JsonParserTolls.getStr( json, "nickname" ) );
		result.setUserId( JsonParserTolls.getStr( json, "enc_user_id" ) );
		result.setContent( JsonParserTolls.getStr( json, "content" ) );
		// Each level of nested parent_data becomes its own CommentBean, so the chain is as deep as
		// the nesting in the reply.
		if( json.has( "parent_data" ) ) {
			JSONObject parentJson = JsonParserTolls.getJsonObj( json, "parent_data" );
			result.setParent( parseItem( parentJson ) );
		}

		return result;
	}

}
