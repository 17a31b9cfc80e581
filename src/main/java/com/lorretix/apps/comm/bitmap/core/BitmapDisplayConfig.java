/*
 * Holds two bitmaps for a view, one shown while its picture loads and one for a failed load, each
 * with its own setter.
 */
package com.lorretix.apps.comm.bitmap.core;

import android.graphics.Bitmap;

/**
 * The images a view shows while its picture loads and when loading fails.
 */
public class BitmapDisplayConfig {
	private Bitmap mLoadingBitmap;
	private Bitmap mLoadfailBitmap;

	public void setLoadingBitmap(Bitmap bitmap) {
		mLoadingBitmap = bitmap;
	}

	public void setLoadfailBitmap(Bitmap bitmap) {
		mLoadfailBitmap = bitmap;
	}
}
