/*
 * Shows toasts, dialogs and loading indicators, and sets view sizes. Loading dialogs are kept per
 * Context in a weak map so that show and dismiss calls pair up across calls: show creates or
 * reuses the Activity's dialog, and dismiss removes the entry and hides the dialog.
 */
package com.lorretix.apps.comm.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Toasts, dialogs and layout sizes. Each Context has at most one loading dialog; showing it again
 * only updates the text, and dismissing it when none is shown does nothing.
 */
public class UIHelper {
	/**
	 * Text used by the one-argument showLoadingDialog.
	 */
	private static final String DEFAULT_LOADING_MESSAGE = "加载中...";
	// Both sides weak (a dialog holds its context), so a screen closed with its dialog up is not kept.
	private static final Map<Context, WeakReference<ProgressDialog>> loadingDialogs =
			new WeakHashMap<Context, WeakReference<ProgressDialog>>();

	/**
	 * Shows a short toast; an empty message shows nothing.
	 */
	public static void ToastMessage(Context context, String msg) {
		// isEmpty covers both null and "".
		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The resource form has no empty check; only a null context is ignored.
	 */
	public static void ToastMessage(Context context, int msgResId) {
		if (context == null) {
			return;
		}
		Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show();
	}

	public static void showLoadingDialog(Context context) {
		showLoadingDialog(context, DEFAULT_LOADING_MESSAGE);
	}

	public static void showLoadingDialog(Context context, String msg) {
		// The shorter forms create a dialog that the user can cancel with back.
		showLoadingDialog(context, msg, true);
	}

	/**
	 * Shows the loading dialog of context with msg. Only an Activity that is not finishing can
	 * show one; other contexts are ignored.
	 */
	public static void showLoadingDialog(Context context, String msg, boolean cancelable) {
		// A dialog needs a live Activity window, and showing one on a finishing Activity would
		// fail with a bad window token.
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		WeakReference<ProgressDialog> reference = loadingDialogs.get(context);
		ProgressDialog dialog = reference == null ? null : reference.get();
		// A missing entry, or a dialog that has already been collected, gives null, and a fresh
		// dialog replaces it in the map.
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			loadingDialogs.put(context, new WeakReference<ProgressDialog>(dialog));
		}
		// The text and cancelable flag are set on every call, so a repeated call changes an open
		// dialog in place.
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		// Calling show again on an open dialog is skipped.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Dismisses and forgets the loading dialog of context, if any.
	 */
	public static void dismissLoadingDialog(Context context) {
		// The entry is removed first, so the map forgets the dialog even when it is no longer
		// showing or has already been collected.
		WeakReference<ProgressDialog> reference = loadingDialogs.remove(context);
		ProgressDialog dialog = reference == null ? null : reference.get();
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// The window is already gone with its activity.
			}
		}
	}

	/**
	 * Sets the size of a view whose parent is a FrameLayout.
	 */
	public static void setFrameLayoutParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Existing params keep their other fields, such as margins or rules; new FrameLayout
		// params are made only when the view has none yet.
		if (params == null) {
			params = new FrameLayout.LayoutParams(width, height);
		}
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}

	/**
	 * Sets the size of a view whose parent is a RelativeLayout.
	 */
	public static void setRelativeLayoutParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// New RelativeLayout params are made only when the view has none, so existing rules stay.
		if (params == null) {
			params = new RelativeLayout.LayoutParams(width, height);
		}
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}

	/**
	 * A dialog with two buttons that only they close: left text on the positive button, right
	 * text on the negative one. A view, when given, replaces the message.
	 */
	public static void showAlertDialog(Context context, String title, String msg, View view, String leftText,
			DialogInterface.OnClickListener leftListener, String rightText,
			DialogInterface.OnClickListener rightListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		if (view != null) {
			builder.setView(view);
		} else if (!TextUtils.isEmpty(msg)) {
			builder.setMessage(msg);
		}
		builder.setPositiveButton(leftText, leftListener);
		builder.setNegativeButton(rightText, rightListener);
		// Back and outside taps do nothing; a button with a null listener still closes the dialog.
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * A cancelable dialog listing items; the listener gets the index of the chosen one.
	 */
	public static void showAlertItemDialog(Activity activity, String title, String[] items,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		// The dialog closes after a choice, and the listener's which argument is the chosen item's
		// index.
		builder.setItems(items, listener);
		builder.setCancelable(true);
		builder.show();
	}
}
