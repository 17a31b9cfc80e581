/*
 * Draws a two-state switch on each onDraw from one boolean, with no bitmaps or animation.
 * setSwitchState is the only place the state changes, and it always invalidates. A tap reaches
 * performClick because the view is clickable; the state flips before View runs any
 * OnClickListener, so the listener already sees the new value.
 */
package com.lorretix.apps.biz.upload.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob. A tap flips it. When on, the knob
 * sits at the right end of a green track; when off, at the left end of a grey one.
 */
public class SlipSwitch extends View {

	private static final int COLOR_TRACK_ON = 0xFF4CAF50;

	private static final int COLOR_TRACK_OFF = 0xFFBDBDBD;

	private static final int COLOR_KNOB = 0xFFFFFFFF;

	/** Width used when the layout asks for wrap_content, in dip. */
	private static final int DEFAULT_WIDTH_DIP = 52;

	/** Height used when the layout asks for wrap_content, in dip. */
	private static final int DEFAULT_HEIGHT_DIP = 30;

	private boolean mSwitchState = false;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private RectF mTrack = new RectF();

	public SlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A clickable view turns a tap into performClick, which flips the state.
		setClickable(true);
	}

	/**
	 * Sets the state without a tap and redraws.
	 */
	public void setSwitchState(boolean on) {
		mSwitchState = on;
		invalidate();
	}

	public boolean getSwitchState() {
		return mSwitchState;
	}

	@Override
	public boolean performClick() {
		setSwitchState(!mSwitchState);
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// resolveSize keeps the default under wrap_content, caps it by an AT_MOST bound and gives
		// way to an EXACTLY size; at density 2 the default is 104 x 60 px.
		int width = resolveSize((int) (DEFAULT_WIDTH_DIP * density + 0.5f), widthMeasureSpec);
		int height = resolveSize((int) (DEFAULT_HEIGHT_DIP * density + 0.5f), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		// Half the height rounds both ends of the track into semicircles and centres the knob on
		// one of them.
		float radius = height / 2;

		mTrack.set(0, 0, width, height);
		mPaint.setColor(mSwitchState ? COLOR_TRACK_ON : COLOR_TRACK_OFF);
		canvas.drawRoundRect(mTrack, radius, radius, mPaint);

		// The knob is inset from the track edge by a tenth of the height.
		float knobRadius = radius - height / 10;
		float knobX = mSwitchState ? width - radius : radius;
		mPaint.setColor(COLOR_KNOB);
		canvas.drawCircle(knobX, radius, knobRadius, mPaint);
	}
}
