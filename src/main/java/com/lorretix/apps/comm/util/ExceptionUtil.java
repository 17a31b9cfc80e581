/*
 * Maps the exception of a failed network call onto a DataResult. The exception type picks the
 * status and the user text, the stack trace goes into error, and the request params and raw reply
 * are written to the log. printException supplies the trace text, and catchException logs such a
 * trace later.
 */
package com.lorretix.apps.comm.util;

import android.content.Context;

import com.lorretix.apps.comm.tools.LorretixLog;

import org.apache.http.NameValuePair;
import org.json.JSONException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * Turns exceptions of network calls into failure results.
 */
public class ExceptionUtil {
	private static final String TAG = ExceptionUtil.class.getSimpleName();

	/**
	 * Fills result (or a new one when null) from e: a reply that can't be parsed gives status -2
	 * "数据解析错误", a network failure (no connection, unknown host, timeout, HTTP error) -1
	 * "没有网络连接哦", anything else -2 "系统错误". error gets the stack trace. The request
	 * params and the raw reply, when given, are logged.
	 */
	public static DataResult switchException(DataResult result, Exception e, List<NameValuePair> params,
			String response) {
		if (result == null) {
			result = new DataResult();
		}
		// JSONException and IOException are unrelated types, so the branch order does not change
		// which one matches; any other exception, unchecked ones included, falls through to -2.
		if (e instanceof JSONException) {
			result.status = -2;
			result.message = "数据解析错误";
		} else if (e instanceof IOException) {
			result.status = -1;
			result.message = "没有网络连接哦";
		} else {
			result.status = -2;
			result.message = "系统错误";
		}
		result.error = printException(e);
		LorretixLog.e(TAG, "params" + params + " response[" + response + "] " + result.error);
		return result;
	}

	/**
	 * The stack trace of e as text.
	 */
	public static String printException(Exception e) {
		StringWriter writer = new StringWriter();
		// A null exception yields an empty trace instead of failing.
		if (e != null) {
			e.printStackTrace(new PrintWriter(writer));
		}
		return writer.toString();
	}

	/**
	 * Records an error text (a stack trace from DataResult.error) in the log.
	 */
	public static void catchException(String error, Context context) {
		// Skips null and empty text so no blank entries reach the log.
		if (error != null && error.length() > 0) {
			LorretixLog.e(TAG, error);
		}
	}
}
