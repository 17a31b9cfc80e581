/*
 * Prepares share thumbnails: one static method shrinks a bitmap and encodes it as JPEG bytes under
 * a fixed size limit.
 */
package com.lorretix.apps.biz.share.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享工具类
 */
public class ShareUtil {
	/**
	 * Longest side of a thumbnail in pixels.
	 */
	private static final int THUMB_SIZE = 150;
	/**
	 * WeChat refuses thumbnails larger than 32 KB.
	 */
	private static final int THUMB_MAX_BYTES = 32 * 1024;

	/**
	 * Scales bitmap down to at most THUMB_SIZE on its longest side and encodes it as JPEG,
	 * lowering the quality until the bytes fit in THUMB_MAX_BYTES. The source is recycled only
	 * when needRecycle is true.
	 */
	public static byte[] bitmapToThumb(Bitmap bitmap, boolean needRecycle) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The min with 1 means images are only ever shrunk. Example: 600 x 300 gives scale 0.25
		// and a 150 x 75 thumbnail, while 100 x 80 keeps its size.
		float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
				Math.max(1, Math.round(height * scale)), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 90;
		thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality steps down 90, 80 and so on to 10. If quality 10 is still over the limit, those
		// bytes are returned as they are.
		while (out.size() > THUMB_MAX_BYTES && quality > 10) {
			out.reset();
			quality -= 10;
			thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		// createScaledBitmap hands back the source itself when no scaling was needed.
		if (thumb != bitmap) {
			thumb.recycle();
		}
		if (needRecycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
