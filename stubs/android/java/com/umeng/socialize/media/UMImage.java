// Stand-in for the Umeng social SDK's share image (not available here): it keeps what it was made from.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, made from a bitmap, an address, encoded bytes or a drawable resource id.
 */
public class UMImage {

	/**
	 * Only kept; the Umeng SDK also loads and encodes the picture.
	 */
	private final Object source;

	public UMImage(Context context, Bitmap bitmap) {
		source = bitmap;
	}

	public UMImage(Context context, String url) {
		source = url;
	}

	public UMImage(Context context, byte[] data) {
		source = data;
	}

	public UMImage(Context context, int resId) {
		source = Integer.valueOf(resId);
	}
}
