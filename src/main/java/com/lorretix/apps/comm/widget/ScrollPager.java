/*
 * setData builds one child per item through OnCreateChildView, and the pages are laid side by side
 * and shown by scroll offset. The intercept method claims a swipe past the touch slop, and
 * onTouchEvent drags the pages. On lifting, snapToPage starts the Scroller and sets mSnapping;
 * computeScroll steps it and, once it ends, reports the page. Every scroll change, whether by
 * finger, snap or setData, goes to onScroll.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.List;

/**
 * Pages of one child view per data item, each as wide as the pager, laid side by side and turned
 * by swiping. The OnCreateChildView builds the children; the OnScrollListener hears the scroll
 * position and the page a swipe ends on.
 */
public class ScrollPager<T> extends ViewGroup {

	private final Scroller mScroller;
	private final int mTouchSlop;
	private int mCurrentPage = 0;
	private float mDownX;
	private float mLastMotionX;
	private boolean mDragging;
	/** True while a page snap runs, until onViewScrollFinished reports it. */
	private boolean mSnapping;
	private OnCreateChildView<T> mOnCreateChildView;
	private OnScrollListener mOnScrollListener;

	public interface OnCreateChildView<T> {
		View createChildView(T data);
	}

	public interface OnScrollListener {
		void onScroll(int scrollX);

		void onViewScrollFinished(int currentPage);
	}

	public ScrollPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addOnCreateChildView(OnCreateChildView<T> onCreateChildView) {
		mOnCreateChildView = onCreateChildView;
	}

	public void addOnScrollListener(OnScrollListener onScrollListener) {
		mOnScrollListener = onScrollListener;
	}

	/**
	 * Replaces the pages with one built for each item, and shows the first.
	 */
	public void setData(List<T> data) {
		removeAllViews();
		for (T item : data) {
			addView(mOnCreateChildView.createChildView(item));
		}
		// Any running snap is stopped and the scroll jumps to 0, so the new first page shows
		// without animating from the old offset.
		mScroller.abortAnimation();
		mCurrentPage = 0;
		scrollTo(0, 0);
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are exactly as wide as the pager, and their height follows their own layout
			// params. The pager takes the tallest child unless its height is EXACTLY; children of
			// 200 and 300 px under AT_MOST give 300.
			child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Layout moves the scroll to the current page only when no snap is running, so a resize
		// keeps that page in view.
		if (mScroller.isFinished()) {
			scrollTo(mCurrentPage * width, 0);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(l);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		} else if (mSnapping) {
			mSnapping = false;
			if (mOnScrollListener != null) {
				mOnScrollListener.onViewScrollFinished(mCurrentPage);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = x;
				mLastMotionX = x;
				mDragging = !mScroller.isFinished();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(x - mDownX) > mTouchSlop) {
					mDragging = true;
					// A sideways swipe belongs to the pager, not to a scrolling parent.
					getParent().requestDisallowInterceptTouchEvent(true);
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
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mScroller.abortAnimation();
				mDownX = x;
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_MOVE:
				int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
				scrollTo((int) Math.max(0, Math.min(maxScroll, getScrollX() + mLastMotionX - x)), 0);
				mLastMotionX = x;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A swipe over a quarter of the width turns the page; a shorter one springs back.
				float moved = mDownX - x;
				int page = mCurrentPage;
				// Only ACTION_UP can turn the page; a cancel always springs back. With width 400,
				// a drag of more than 100 px to the left goes to the next page.
				if (event.getAction() == MotionEvent.ACTION_UP && moved > getWidth() / 4) {
					page++;
				} else if (event.getAction() == MotionEvent.ACTION_UP && moved < -getWidth() / 4) {
					page--;
				}
				snapToPage(page);
				break;
			default:
				break;
		}
		return true;
	}

	private void snapToPage(int page) {
		// Out-of-range pages clamp to the first or the last, and with no children the page is 0.
		// The duration in ms equals the distance in pixels.
		mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		int delta = mCurrentPage * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		mSnapping = true;
		invalidate();
	}
}
