/*
 * Pairs an image file path with a bitmap; both start null.
 */
package com.lorretix.apps.biz.keyboard.model;

import android.graphics.Bitmap;

public class KeyboardBean {
	public String mImagePath = null;
	public Bitmap mBitmap = null;
}
