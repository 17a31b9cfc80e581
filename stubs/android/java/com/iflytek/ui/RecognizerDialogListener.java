// Stand-in for the iFlytek speech SDK's dialog listener (not available here).
package com.iflytek.ui;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

/**
 * Receives the recognised text in batches (isLast on the final one), then the end (error null
 * when none).
 */
public interface RecognizerDialogListener {

	void onResults(ArrayList<RecognizerResult> results, boolean isLast);

	void onEnd(SpeechError error);
}
