/*
 * A static logging switch. Every method checks the shared enabled flag, which starts false, and
 * only then forwards to android.util.Log, so nothing is printed until enableLog(true) is called.
 */
package com.lorretix.apps.comm.tools;

import android.util.Log;

/**
 * The app's log. Output goes to android.util.Log only while enabled (see enableLog); the
 * one-argument forms use the default tag.
 */
public class LorretixLog {
	private static final String DEFAULT_TAG = "Lorretix";
	private static boolean enabled = false;

	/**
	 * Turns all output on or off.
	 */
	public static void enableLog(boolean enable) {
		enabled = enable;
	}

	public static void d(String msg) {
		if (enabled) {
			// String.valueOf turns a null message into the text "null", so Log never receives
			// null.
			Log.d(DEFAULT_TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		// Delegates to the tagged form so the enabled check lives in one place.
		e(DEFAULT_TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		i(DEFAULT_TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void v(String msg) {
		v(DEFAULT_TAG, msg);
	}

	public static void v(String tag, String msg) {
		if (enabled) {
			Log.v(tag, String.valueOf(msg));
		}
	}
}
