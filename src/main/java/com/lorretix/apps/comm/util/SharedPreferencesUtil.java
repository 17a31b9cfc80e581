/*
 * Wraps the single private preferences file with typed getters and setters. The getters read the
 * whole map and check the stored type themselves, so a key written by one setter can be read by
 * another getter without a ClassCastException. Every setter commits at once.
 */
package com.lorretix.apps.comm.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one preferences file. Readers give a default instead of failing when a key is absent
 * or holds a value of another type.
 */
public class SharedPreferencesUtil {
	private static final String PREFS_NAME = "lorretix_home";

	private static SharedPreferences getPreferences(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The value as text; "" when absent.
	 */
	public static String getStringValue(Context context, String key) {
		return getStringValue(context, key, "");
	}

	/**
	 * The value as text (a number or boolean is converted); def when absent.
	 */
	public static String getStringValue(Context context, String key, String def) {
		// getAll is used instead of getString so a stored int or boolean is converted rather than
		// throwing; an int 3 gives "3" and true gives "true".
		Object value = getPreferences(context).getAll().get(key);
		return value == null ? def : String.valueOf(value);
	}

	/**
	 * The value as an int; -1 when absent or not a number.
	 */
	public static int getIntValue(Context context, String key) {
		Object value = getPreferences(context).getAll().get(key);
		// Any stored Number is accepted, and a Long is cut down to int; a stored -1 can't be told
		// apart from an absent key.
		return value instanceof Number ? ((Number) value).intValue() : -1;
	}

	/**
	 * The value as a boolean; def when absent or not a boolean.
	 */
	public static boolean getBooleanValue(Context context, String key, boolean def) {
		Object value = getPreferences(context).getAll().get(key);
		// A stored string "true" is not a Boolean, so it yields def.
		return value instanceof Boolean ? ((Boolean) value).booleanValue() : def;
	}

	public static void setValue(Context context, String key, String value) {
		// commit writes synchronously on the calling thread before it returns.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void setValue(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void setValue(Context context, String key, long value) {
		getPreferences(context).edit().putLong(key, value).commit();
	}

	public static void setValue(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * Stores every entry in one commit, each by its type (Integer, Long, Boolean, otherwise its
	 * text); a null value is stored as "".
	 */
	public static void setValue(Context context, HashMap<String, Object> values) {
		// A single editor for all entries means every value is written together in one commit.
		SharedPreferences.Editor editor = getPreferences(context).edit();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Integer) {
				editor.putInt(entry.getKey(), ((Integer) value).intValue());
			} else if (value instanceof Long) {
				editor.putLong(entry.getKey(), ((Long) value).longValue());
			} else if (value instanceof Boolean) {
				editor.putBoolean(entry.getKey(), ((Boolean) value).booleanValue());
			} else {
				// Strings and other objects are stored as text, so a Double 1.5 becomes "1.5" and
				// reads back as a number only through the string getter.
				editor.putString(entry.getKey(), value == null ? "" : String.valueOf(value));
			}
		}
		editor.commit();
	}
}
