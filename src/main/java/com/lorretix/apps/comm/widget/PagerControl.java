/*
 * Draws one dot per page. lazyInit and setPagesIndicatorType set the count and ask for a new
 * measure, while setCurrentPager only redraws. onDraw centres the row on whatever width the view
 * got.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, centred in the view; the dot of the current page is white, the
 * others grey.
 */
public class PagerControl extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mDotRadius;
	private final float mDotSpacing;
	private int mPages = 0;
	private int mCurrentPage = 0;

	public PagerControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mDotRadius = 3 * density;
		mDotSpacing = 12 * density;
	}

	/**
	 * Sets the number of pages and marks the first.
	 */
	public void lazyInit(int pages) {
		mPages = pages;
		mCurrentPage = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * Sets the number of pages (0 draws nothing) and marks the first.
	 */
	public void setPagesIndicatorType(int pages) {
		lazyInit(pages);
	}

	public void setCurrentPager(int page) {
		mCurrentPage = page;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot takes one spacing of width and the row one spacing of height. At density 2,
		// five pages need 5 * 24 = 120 px plus padding; resolveSize keeps this within the parent's
		// limit.
		int width = (int) (mPages * mDotSpacing) + getPaddingLeft() + getPaddingRight();
		int height = (int) (mDotSpacing) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The first dot sits half of (pages - 1) spacings left of centre. Width 200, 5 pages and
		// spacing 24 give (200 - 120 + 24) / 2 = 52, so the dots run from 52 to 148 around 100.
		float x = (getWidth() - mPages * mDotSpacing + mDotSpacing) / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < mPages; i++) {
			// A current page outside 0 to pages - 1 leaves every dot grey.
			mPaint.setColor(i == mCurrentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * mDotSpacing, y, mDotRadius, mPaint);
		}
	}
}
