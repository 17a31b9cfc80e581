/*
 * Debounces taps with one shared timestamp: every check records the current time, so the answer
 * depends on the gap since the previous call from any button.
 */
package com.lorretix.apps.comm.util;

/**
 * Guards buttons against a second tap that follows the first too quickly.
 */
public class ButtomClickUtil {
	private static final long MIN_INTERVAL = 500;
	private static long lastClickTime = 0;

	/**
	 * True when the previous call was less than 500 ms ago. Every call counts as a click.
	 */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		long interval = now - lastClickTime;
		lastClickTime = now;
		// A clock set backwards gives a negative interval, which counts as a slow tap; calls at
		// 1000 and 1300 ms give 300, a fast double click.
		return interval >= 0 && interval < MIN_INTERVAL;
	}
}
