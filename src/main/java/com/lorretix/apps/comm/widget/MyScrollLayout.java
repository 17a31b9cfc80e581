/*
 * Lays each child one full page to the right of the previous and shows a page by scrolling. The
 * intercept method claims a horizontal drag past the touch slop, and onTouchEvent moves the scroll
 * with the finger. On lifting it picks a page, snapToScreen starts the Scroller, and computeScroll
 * steps it frame by frame. mCurrentScreen is the page that layout and snapping share.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.lorretix.apps.comm.widget.listener.OnViewChangeListener;

/**
 * Pages of its children, each as large as the layout, laid side by side and turned by swiping.
 * Swiping on past the last page tells the OnViewChangeListener; turning pages tells nobody.
 */
public class MyScrollLayout extends ViewGroup {

	/** Fling speed, in pixels per second, that turns a page whatever the distance. */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller mScroller;
	private final int mTouchSlop;
	private VelocityTracker mVelocityTracker;
	private int mCurrentScreen = 0;
	private float mDownX;
	private float mLastMotionX;
	private boolean mDragging;
	private OnViewChangeListener mOnViewChangeListener;

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		mOnViewChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child gets the layout's own measure specs, so each is measured against the same
			// size as the page.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(childLeft, 0, childLeft + width, b - t);
			childLeft += width;
		}
		// Layout jumps the scroll to the current page only when no snap is running, so a resize
		// keeps that page in view without cutting an animation short.
		if (mScroller.isFinished()) {
			scrollTo(mCurrentScreen * width, 0);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			// Each frame asks for another draw, which calls computeScroll again until the Scroller
			// ends.
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = x;
				mLastMotionX = x;
				// A down while a snap still runs is claimed at once, so the finger catches the
				// moving pages.
				mDragging = !mScroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(x - mDownX) > mTouchSlop) {
					mDragging = true;
				}
				break;
			default:
				mDragging = false;
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tracker is made at the first event of a gesture and recycled on up or cancel.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				mDownX = x;
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				// The pages follow the finger, but not beyond the first or the last page.
				int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
				int scrollX = (int) Math.max(0, Math.min(maxScroll, getScrollX() + mLastMotionX - x));
				scrollTo(scrollX, 0);
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mVelocityTracker.computeCurrentVelocity(1000);
				float velocityX = mVelocityTracker.getXVelocity();
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				float moved = mDownX - x;
				// getWidth() / 4 is integer division. With width 480, a drag of over 120 px or a
				// fling faster than 600 px/s counts. A leftward fling (negative velocity) or
				// leftward drag is forward, and forward is tested first when both directions hold.
				boolean forward = velocityX < -SNAP_VELOCITY || moved > getWidth() / 4;
				boolean backward = velocityX > SNAP_VELOCITY || moved < -getWidth() / 4;
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					snapToScreen(mCurrentScreen);
				} else if (forward && mCurrentScreen == getChildCount() - 1) {
					snapToScreen(mCurrentScreen);
					if (mOnViewChangeListener != null) {
						mOnViewChangeListener.OnViewChange(getChildCount());
					}
				} else if (forward) {
					snapToScreen(mCurrentScreen + 1);
				} else if (backward) {
					snapToScreen(mCurrentScreen - 1);
				} else {
					snapToScreen(mCurrentScreen);
				}
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Scrolls smoothly to a page; indexes out of range stop at the first or the last page.
	 */
	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		mCurrentScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in ms equals the distance in pixels, so 480 px takes 480 ms; with no
		// children the page clamps to 0.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		invalidate();
	}
}
