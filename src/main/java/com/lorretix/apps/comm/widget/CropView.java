package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorretix.apps.comm.ui.activity.LorretixCropModifyActivity;

public class CropView extends View {
	private Paint mPaint;
	public static int width = 0;
	public static int height = 0;
	public static int viewHeight = 0;
	public static int viewWidth = 0;

	public CropView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewHeight = getHeight();
		viewWidth = getWidth();

		mPaint = new Paint();
		mPaint.setColor(Color.GREEN);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(4);
		// The frame is centred horizontally on LorretixCropModifyActivity.width, not on this
		// view's own width, and vertically on the view height. For example, 480 with a crop width
		// of 300 gives left 90 and right 390.
		canvas.drawRect(
				new Rect((LorretixCropModifyActivity.width - width) / 2, ((viewHeight - height) / 2),
				(LorretixCropModifyActivity.width - width) / 2 + width,
				((viewHeight - height) / 2) + height), mPaint);
		mPaint.setColor(Color.GREEN);
	}

	/**
	 * This only stores the size, and it is static, so it applies to every CropView. Nothing here
	 * redraws the view.
	 */
	public static void SetWh(int _width, int _height) {
		width = _width;
		height = _height;
	}
}
