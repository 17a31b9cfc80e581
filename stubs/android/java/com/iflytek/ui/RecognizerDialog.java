// Stand-in for the iFlytek speech SDK's dictation dialog (not available here): there is no speech engine, so each showing hears nothing.
package com.iflytek.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

import java.util.ArrayList;

/**
 * Dictation dialog. show() answers the listener on the main thread with one last, empty batch of
 * results and then the end without error.
 */
public class RecognizerDialog {

	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String params) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	/** There is one engine only, so the choice is not kept. */
	public void setEngine(String engine, String params, String grammar) {
	}

	/** Nothing is recorded, so the rate is not kept. */
	public void setSampleRate(SpeechConfig.RATE rate) {
	}

	/**
	 * This stub opens no dialog window. The SDK's dictation dialog shows one on screen while it
	 * listens.
	 */
	public void show() {
		final RecognizerDialogListener answer = listener;
		if (answer == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				answer.onResults(new ArrayList<RecognizerResult>(), true);
				answer.onEnd(null);
			}
		});
	}
}
