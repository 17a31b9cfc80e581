/*
 * Draws recording progress as a horizontal bar. Each clip from the observed clip manager becomes a
 * filled segment scaled against the maximum duration, with gaps between segments and a marker at
 * the minimum duration. setClipManager moves the observer registration, and each update
 * notification triggers a redraw.
 */
package com.lorretix.apps.biz.camcorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorretix.apps.biz.camcorder.model.Clip;
import com.lorretix.apps.biz.camcorder.model.ClipManager;
import com.lorretix.apps.home.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ClipProgressView extends View implements Observer {

	/**
	 * Gap in pixels between consecutive clip segments.
	 */
	private static final int INTERVAL_WIDTH = 2;
	/**
	 * Width in pixels of the minimum-duration marker.
	 */
	private static final int MIN_BAR_WIDTH = 2;
	private ClipManager mClipManager = null;
	private Paint mMinPaint = null;
	private Paint mProgressPaint = null;
	
	public ClipProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}

	public ClipProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}

	public ClipProgressView(Context context) {
		super(context);
		
		init();
	}

	public void init() {
		mMinPaint = new Paint();
		mProgressPaint = new Paint();
		
		mMinPaint.setStyle(Paint.Style.FILL);
		mMinPaint.setColor(getResources().getColor(R.color.clip_progress_min));
		mProgressPaint.setStyle(Paint.Style.FILL);
		mProgressPaint.setColor(getResources().getColor(R.color.clip_progress_progress));
	}
	
	/**
	 * Unsubscribes from the old manager before subscribing to the new one; passing the same
	 * manager does nothing, and null only detaches without a redraw.
	 */
	public void setClipManager(ClipManager clipManager) {
		if (clipManager != mClipManager) {
			if (null != mClipManager) {
				mClipManager.deleteObserver(this);
			}
			
			mClipManager = clipManager;
			if (null != mClipManager) {
				mClipManager.addObserver(this);
				
				invalidate();
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		setBackgroundColor(getResources().getColor(R.color.clip_progress_bg));
		
		if (null != mClipManager) {
			long maxDuration = mClipManager.getMaxDuration();
			long minDuration = mClipManager.getMinDuration();
			int width = getWidth();
			int height = getHeight();
			ArrayList<Clip> clipList = mClipManager.getClipList();
			float left = 0;
			
			if (null != clipList) {
				int count = clipList.size();
				if (count > 0) {
					// The width is reduced by the gaps and the marker width, so the clip bars and
					// gaps fit the view. With width 300 and 3 clips, it becomes 300-4-2 = 294.
					width -= (count - 1) * INTERVAL_WIDTH;
				}
				
				if (minDuration > 0 && maxDuration > 0) {
					width -= MIN_BAR_WIDTH;
					
					// Marker position: 2000 of 8000 ms at width 294 gives minLeft 73.5.
					float minLeft = (float) minDuration * width / maxDuration;
					
					canvas.drawRect(minLeft, 0, minLeft + MIN_BAR_WIDTH, height, mMinPaint);
				}
				
				// Segments are laid out left to right, each moving left by its width plus the gap.
				// For example, a 4000 ms clip at width 292 and maximum 8000 takes 146 px, so the
				// next one starts at 148.
				for (Clip clip : clipList) {
					float clipWidth = (float) clip.getDuration() * width / maxDuration;
					
					canvas.drawRect(left, 0, left + clipWidth, height, mProgressPaint);
					
					left += clipWidth + INTERVAL_WIDTH;
				}
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		this.invalidate();
	}

}
