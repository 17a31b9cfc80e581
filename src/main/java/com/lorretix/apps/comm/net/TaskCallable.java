package com.lorretix.apps.comm.net;

import android.content.Context;

import com.lorretix.apps.comm.util.DataResult;

/**
 * Told the outcome of a LorretixAsyncTask, on the UI thread.
 */
public interface TaskCallable {

	/**
	 * The task ended with a result of status 0.
	 */
	void success(Context context, int taskCode, DataResult result);

	/**
	 * The task ended without a result or with a non-zero status; result is never null.
	 */
	void failure(Context context, int taskCode, DataResult result);
}
