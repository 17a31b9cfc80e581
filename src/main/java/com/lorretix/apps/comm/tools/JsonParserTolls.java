/*
 * Wraps the opt readers of org.json with null checks on the object and the key, so callers can
 * read replies that may lack fields without catching JSONException.
 */
package com.lorretix.apps.comm.tools;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe JSON readers. None of them throws: a missing key, a JSON null, a value of another
 * type or a null object gives the default (or null for objects and arrays).
 */
public class JsonParserTolls {

	/**
	 * The value as a string; "" when absent or null.
	 */
	public static String getStr(JSONObject o, String key) {
		return getStr(o, key, "");
	}

	/**
	 * The value as a string; def when absent or null.
	 */
	public static String getStr(JSONObject o, String key, String def) {
		// isNull is true both for a missing key and for a JSON null, so either gives def instead
		// of the text optString would make of a null; other values are converted, so 5 gives "5".
		if (o == null || key == null || o.isNull(key)) {
			return def;
		}
		return o.optString(key, def);
	}

	public static JSONObject getJsonObj(JSONObject o, String key) {
		if (o == null || key == null) {
			return null;
		}
		return o.optJSONObject(key);
	}

	public static JSONObject getJsonObj(JSONArray array, int index) {
		if (array == null) {
			return null;
		}
		// An index outside the array, or an element that is not an object, gives null.
		return array.optJSONObject(index);
	}

	/**
	 * The array under key, or null when absent or not an array.
	 */
	public static JSONArray getJsonArray(JSONObject o, String key) {
		if (o == null || key == null) {
			return null;
		}
		return o.optJSONArray(key);
	}

	/**
	 * The value as an int (numeric strings are converted); def when absent or not a number.
	 */
	public static int getInt(JSONObject o, String key, int def) {
		if (o == null || key == null) {
			return def;
		}
		// A numeric string converts, so "12" gives 12, while "abc" or a missing key gives def.
		return o.optInt(key, def);
	}

	/**
	 * The value as a long (numeric strings are converted); def when absent or not a number.
	 */
	public static long getLong(JSONObject o, String key, long def) {
		if (o == null || key == null) {
			return def;
		}
		return o.optLong(key, def);
	}
}
