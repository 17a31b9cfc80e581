// Stand-in for the Umeng update SDK's agent (not available here): there is no newer version, so every check answers "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Version check. update() answers later on the main thread, so a listener set right after the
 * call gets the answer.
 */
public class UmengUpdateAgent {

	/** Status of a check that found no newer version. */
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;
	private static boolean updateAutoPopup = true;

	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UmengUpdateListener listener = updateListener;
				if (listener != null) {
					// Always 1, even off wifi; the Umeng SDK checks only on wifi by default and
					// answers 2 elsewhere.
					listener.onUpdateReturned(STATUS_NO_UPDATE, null);
				}
			}
		});
	}

	/** Whether a found update shows its dialog by itself; no update is ever found here. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** No update is ever offered here, so there is nothing to show. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
