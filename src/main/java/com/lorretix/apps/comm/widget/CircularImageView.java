/*
 * Turns the drawable into a bitmap through getBitmap, then scales it with a shader matrix so it
 * covers the square around the circle. It fills the inner circle with that shader and strokes the
 * ring over its edge. Both paints live in fields and are set up again on every draw;
 * setBorderWidth only stores the width and asks for a redraw.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cropped to the centred circle of the view, inside a white
 * ring of the border width (in pixels).
 */
public class CircularImageView extends ImageView {

	private int mBorderWidth = 2;
	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBorderWidth(int borderWidth) {
		mBorderWidth = borderWidth;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		int width = getWidth();
		int height = getHeight();
		// An unlaid-out view, a missing drawable or a drawable with no intrinsic size leaves the
		// view blank.
		if (bitmap == null || width == 0 || height == 0) {
			return;
		}
		float centerX = width / 2f;
		float centerY = height / 2f;
		float radius = Math.min(width, height) / 2f;

		// Scales the picture to cover the circle's square and centres it there.
		float side = radius * 2;
		// The larger ratio makes the picture cover the square. For example, a 100x60 view has
		// radius 30 and side 60; a 200x100 bitmap then gets scale max(0.3, 0.6) = 0.6 and becomes
		// 120x60. It is shifted to x = 50 - 60 = -10, y = 0, so its middle 60x60 sits in the
		// circle.
		float scale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(centerX - bitmap.getWidth() * scale / 2f, centerY - bitmap.getHeight() * scale / 2f);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		mBitmapPaint.setShader(shader);
		canvas.drawCircle(centerX, centerY, radius - mBorderWidth, mBitmapPaint);

		if (mBorderWidth > 0) {
			mBorderPaint.setStyle(Paint.Style.STROKE);
			mBorderPaint.setColor(Color.WHITE);
			mBorderPaint.setStrokeWidth(mBorderWidth);
			// A stroke is centred on its path, so radius - width/2 puts the ring's outer edge on
			// the circle and its inner edge on the picture's edge.
			canvas.drawCircle(centerX, centerY, radius - mBorderWidth / 2f, mBorderPaint);
		}
	}

	/**
	 * The drawable as a bitmap: a bitmap drawable's own, any other drawn once at its size.
	 */
	private static Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Any other drawable is drawn into a new ARGB_8888 bitmap on each call; one without an
		// intrinsic size yields null.
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
