// Stand-in for the iFlytek speech SDK's error (not available here): the stand-in dialog ends without error, so none is made.
package com.iflytek.speech;

/**
 * Why a recognition ended early.
 */
public class SpeechError {
}
