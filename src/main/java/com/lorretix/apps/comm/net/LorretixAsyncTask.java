/*
 * Wraps AsyncTask so each network call follows one path. onPreExecute may show a loading dialog on
 * the UI thread. doInBackground runs toNet and turns any thrown exception into a DataResult
 * through ExceptionUtil. onPostExecute closes the dialog and routes the result. The subclass hooks
 * run first, then the optional TaskCallable with the same taskCode and result.
 */
package com.lorretix.apps.comm.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.UIHelper;

/**
 * Runs toNet off the UI thread and hands its result to success (status 0) or failure (anything
 * else, including no result). While it runs, a loading dialog with getDialogMessage() is shown
 * when that text is not empty and the context is an Activity.
 */
public abstract class LorretixAsyncTask extends AsyncTask<String, Integer, DataResult> {
	private static final String DEFAULT_DIALOG_MESSAGE = "请稍等...";

	protected Context context;
	private int taskCode;
	private TaskCallable callable;
	private String dialogMessage;
	/**
	 * Records whether this task opened the dialog, so onPostExecute dismisses only a dialog it
	 * showed itself.
	 */
	private boolean dialogShown = false;

	public LorretixAsyncTask(Context context) {
		this.context = context;
		// Set in the constructor, so a subclass or caller may change it any time before execute;
		// onPreExecute reads it at that point.
		setDialogMessage(DEFAULT_DIALOG_MESSAGE);
	}

	/**
	 * @param taskCode passed back to the callable
	 * @param callable also told the outcome, after success or failure
	 */
	public LorretixAsyncTask(Context context, int taskCode, TaskCallable callable) {
		this(context);
		this.taskCode = taskCode;
		this.callable = callable;
	}

	/**
	 * The network work; runs in the background. May return null.
	 */
	protected abstract DataResult toNet(String... params);

	/**
	 * Called on the UI thread with a result of status 0.
	 */
	protected abstract void success(DataResult result);

	/**
	 * Called on the UI thread with a non-null result whose status is not 0.
	 */
	protected abstract void failure(DataResult result);

	/**
	 * Text of the loading dialog; an empty text shows none.
	 */
	protected String getDialogMessage() {
		return dialogMessage;
	}

	public void setDialogMessage(String message) {
		this.dialogMessage = message;
	}

	@Override
	protected void onPreExecute() {
		String message = getDialogMessage();
		// A dialog needs an Activity window, so with an application context the task runs without
		// one.
		if (!TextUtils.isEmpty(message) && context instanceof Activity) {
			UIHelper.showLoadingDialog(context, message);
			dialogShown = true;
		}
	}

	@Override
	protected DataResult doInBackground(String... params) {
		try {
			return toNet(params);
		} catch (Exception e) {
			// No result object exists yet, so null is passed in; whatever switchException returns,
			// even null, is handled in onPostExecute.
			return ExceptionUtil.switchException(null, e, null, null);
		}
	}

	@Override
	protected void onPostExecute(DataResult result) {
		if (dialogShown) {
			// Dismissed before the callbacks, so a callback that starts another task or opens a
			// screen finds no dialog left open.
			UIHelper.dismissLoadingDialog(context);
			dialogShown = false;
		}
		if (result != null && result.status == 0) {
			success(result);
			if (callable != null) {
				callable.success(context, taskCode, result);
			}
		} else {
			if (result == null) {
				// Replaced by an empty DataResult so that failure and the callable never receive
				// null.
				result = new DataResult();
			}
			failure(result);
			if (callable != null) {
				callable.failure(context, taskCode, result);
			}
		}
	}
}
