/*
 * Measures the grid with an AT_MOST height too large to bind, so every row is measured and the
 * view takes their whole height.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that is as tall as all its rows, for use inside a scrolling view: it does not
 * scroll itself.
 */
public class CompleteGridView extends GridView {

	public CompleteGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so >> 2 gives the largest size it can
		// carry.
		int fullHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, fullHeightSpec);
	}
}
