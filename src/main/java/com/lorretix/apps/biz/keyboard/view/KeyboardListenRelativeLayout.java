/*
 * Infers the soft keyboard state from size changes of this root layout and passes only the changes
 * to one listener. Each resize at an unchanged width is compared with the tallest height seen; a
 * shortfall beyond the dip threshold counts as shown. The listener may be set or replaced at any
 * time.
 */
package com.lorretix.apps.biz.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the input screen that reports the soft keyboard coming up and going away. With
 * adjustResize the window shrinks by the keyboard height while the keyboard shows, so a height
 * well below the tallest height seen at this width means the keyboard is up.
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

	/** Reported when the soft keyboard goes away. */
	public static final int KEYBOARD_STATE_HIDE = -2;

	/** Reported when the soft keyboard comes up. */
	private static final int KEYBOARD_STATE_SHOW = -3;

	/** Smallest height change taken as the keyboard, in dip; smaller ones are bars and the like. */
	private static final int KEYBOARD_MIN_HEIGHT_DIP = 100;

	/**
	 * Receives the keyboard state: -3 when it shows, -2 when it hides.
	 */
	public interface IOnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}

	private IOnKeyboardStateChangedListener mListener = null;

	/** Tallest height seen at the current width: the height without a keyboard. */
	private int mFullHeight = 0;

	private boolean mKeyboardShown = false;

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout and a rotation change the width; they start a new measure of the full
		// height and report nothing.
		if (w != oldw) {
			mFullHeight = h;
			// Reset so that the first shrink after a rotation is reported as a show, not
			// swallowed.
			mKeyboardShown = false;
			return;
		}
		// Growth at the same width raises the baseline, so the full height is never below a height
		// actually seen.
		if (h > mFullHeight) {
			mFullHeight = h;
		}
		int minKeyboardHeight = (int) (KEYBOARD_MIN_HEIGHT_DIP * getResources().getDisplayMetrics().density);
		// Example at density 2: the threshold is 200 px; with a full height of 1800, a new height
		// of 1000 leaves 800 and counts as shown, while 1700 leaves 100 and counts as hidden.
		boolean shown = mFullHeight - h > minKeyboardHeight;
		if (shown != mKeyboardShown) {
			mKeyboardShown = shown;
			if (mListener != null) {
				mListener.onKeyboardStateChanged(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
			}
		}
	}
}
