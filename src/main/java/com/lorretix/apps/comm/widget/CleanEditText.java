/*
 * A TextWatcher shows or hides the clear button on every text change. A lifted touch in the
 * button's column empties the field, which fires the watcher again and hides the button.
 * startShakeAnimation is separate and only moves the view.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.lorretix.apps.home.R;

/**
 * An EditText that, while it holds text, shows a clear button at its right end; a tap on it
 * empties the field. The attribute cleanEnable (true unless set) turns the button off.
 */
public class CleanEditText extends EditText {

	private final boolean mCleanEnable;
	private final Drawable mClearDrawable;

	public CleanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CleanEditText);
		mCleanEnable = a.getBoolean(R.styleable.CleanEditText_cleanEnable, true);
		a.recycle();
		// Bounds must be set here because setCompoundDrawables, unlike its intrinsic-bounds
		// variant, draws a drawable at the bounds it already has.
		mClearDrawable = getResources().getDrawable(R.drawable.input_clear_button);
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateClearButton();
			}
		});
		// The watcher is added after the superclass has set any text from the layout, so this call
		// sets the button for that starting text.
		updateClearButton();
	}

	private void updateClearButton() {
		Drawable[] drawables = getCompoundDrawables();
		Drawable right = mCleanEnable && length() > 0 ? mClearDrawable : null;
		// Only the right slot changes; left, top and bottom drawables set elsewhere are kept.
		setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that ends on the clear button empties the field.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable
				&& event.getX() >= getWidth() - getTotalPaddingRight()
				&& event.getX() <= getWidth() - getPaddingRight()) {
			// The event still goes on to super afterwards, so the tap also gets the normal
			// EditText handling.
			setText("");
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Shakes the field sideways, to point at a wrong or missing input.
	 */
	public void startShakeAnimation() {
		// CycleInterpolator(5) swings the 10 px offset back and forth five times in 1000 ms, 200
		// ms per swing, and ends where it started.
		TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setInterpolator(new CycleInterpolator(5));
		shake.setDuration(1000);
		startAnimation(shake);
	}
}
