// Stand-in for the iFlytek speech SDK's settings (not available here).
package com.iflytek.speech;

/**
 * Recognition settings.
 */
public class SpeechConfig {

	/** Sample rate of the recording. */
	public enum RATE {
		rate16k
	}
}
