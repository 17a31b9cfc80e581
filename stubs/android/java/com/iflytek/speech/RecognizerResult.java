// Stand-in for the iFlytek speech SDK's recognition result (not available here).
package com.iflytek.speech;

/**
 * A piece of recognised text.
 */
public class RecognizerResult {

	public String text;
}
