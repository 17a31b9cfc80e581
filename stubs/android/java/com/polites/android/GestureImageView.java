// Stand-in for GestureImageView of the polites gesture-imageview library.
package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted and centred, zooms it with two fingers (up to four
 * times the fitted size, never below it) and moves a zoomed image with the fingers, keeping the
 * view covered where the image is large enough.
 */
public class GestureImageView extends ImageView {

	/**
	 * The zoom limits are fixed in this stub. The library's view takes its minimum and maximum
	 * scale from setters and layout attributes.
	 */
	private static final float MAX_ZOOM = 4f;

	private final Matrix mImageMatrix = new Matrix();
	private final ScaleGestureDetector mScaleDetector;
	/** Zoom over the fitted size; 1 is the fitted size. */
	private float mZoom = 1f;
	private float mLastFocusX;
	private float mLastFocusY;

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * detector.getScaleFactor()));
				float factor = zoom / mZoom;
				mZoom = zoom;
				mImageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** Scales the image to fit inside the view, centres it and drops any zoom. */
	private void fitImage() {
		// ImageView's constructor may set the image before this class's fields exist.
		Drawable drawable = getDrawable();
		if (mImageMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float imageWidth = drawable.getIntrinsicWidth();
		float imageHeight = drawable.getIntrinsicHeight();
		float scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
		mImageMatrix.setScale(scale, scale);
		mImageMatrix.postTranslate((getWidth() - imageWidth * scale) / 2f, (getHeight() - imageHeight * scale) / 2f);
		mZoom = 1f;
		setImageMatrix(mImageMatrix);
	}

	/** Centres the image on an axis where it is smaller than the view, else closes gaps at the edges. */
	private void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			mImageMatrix.mapRect(bounds);
			mImageMatrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
					correction(bounds.top, bounds.bottom, getHeight()));
		}
		setImageMatrix(mImageMatrix);
	}

	private static float correction(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}

	/**
	 * Touches here only pinch and drag. This stub has no fling and no double-tap zoom, both of
	 * which the library's touch handling provides.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);

		// The fingers move the image by the travel of their mean position; a finger going up
		// is left out of that mean.
		int action = event.getActionMasked();
		int liftedIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float sumX = 0;
		float sumY = 0;
		int fingers = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != liftedIndex) {
				sumX += event.getX(i);
				sumY += event.getY(i);
				fingers++;
			}
		}
		float focusX = sumX / fingers;
		float focusY = sumY / fingers;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			mLastFocusX = focusX;
			mLastFocusY = focusY;
			break;
		case MotionEvent.ACTION_MOVE:
			mImageMatrix.postTranslate(focusX - mLastFocusX, focusY - mLastFocusY);
			mLastFocusX = focusX;
			mLastFocusY = focusY;
			applyMatrix();
			break;
		default:
			break;
		}
		return true;
	}
}
