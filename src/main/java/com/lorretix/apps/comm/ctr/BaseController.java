/*
 * Gives the network controllers one shared post-and-parse step. postForData sends form params
 * through LorretixHttp, reads the reply as JSON and folds it into a DataResult that callers branch
 * on by status. Subclasses call it from their own static methods and then reshape result.data for
 * their caller.
 */
package com.lorretix.apps.comm.ctr;

import com.lorretix.apps.comm.net.LorretixHttp;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.LorretixUtil;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Base of the static network controllers. TAG is static so their static methods can log with it.
 */
public class BaseController {
	protected static final String TAG = "LorretixController";

	/**
	 * Posts params to url. A "success" status gives status 0 and the reply's "data" object (null
	 * when absent) in data; any other status gives 1 and the mapped message. Exceptions go to
	 * ExceptionUtil.
	 */
	protected static DataResult postForData(String url, ArrayList<NameValuePair> params) {
		DataResult result = new DataResult();
		// Declared outside the try so the exception handler receives the raw reply: it stays null
		// when the post itself threw, and holds the unparsed text when the JSON parsing failed.
		String jsonString = null;
		try {
			jsonString = LorretixHttp.post(url, params);
			JSONObject json = new JSONObject(jsonString);
			String status = JsonParserTolls.getStr(json, "status");
			if ("success".equals(status)) {
				result.status = 0;
				result.data = JsonParserTolls.getJsonObj(json, "data");
			} else {
				// A reply without a status reads as "" and also lands here, so {"error":1} gives
				// status 1 with whatever message getMessage maps "" to.
				result.status = 1;
				result.message = LorretixUtil.getMessage(status);
			}
		} catch (Exception e) {
			result = ExceptionUtil.switchException(result, e, params, jsonString);
		}
		return result;
	}
}
