// Stand-in for the Umeng analytics SDK's agent (not available here): it takes the app's events and page visits and sends nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics entry points. There is no analytics server here, so every call is accepted and dropped.
 */
public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	/**
	 * Unlike the Umeng SDK, no session is timed here.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
