/*
 * Loads local images at a reduced size and writes resized, rotated JPEG copies. getBitmap first
 * reads only the image bounds, then decodes with a power-of-two sample size. compressImage calls
 * it with the bounds swapped for quarter turns, scales the decoded bitmap down to an exact fit,
 * rotates it and writes it to a temporary file in the app's image cache directory.
 */
package com.lorretix.apps.comm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.tools.LorretixLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding and compressing of local image files.
 */
public class ImageUtils {
	private static final String TAG = ImageUtils.class.getSimpleName();

	/**
	 * Decodes the image file at path, sampled down by a power of two: the largest sample that
	 * still leaves the image at least as big as its fit into maxW x maxH. Null if the file is
	 * missing or no image.
	 */
	public static Bitmap getBitmap(String path, int maxW, int maxH) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass fills only outWidth and outHeight without allocating pixels; a file that is
		// not an image leaves them at zero or below.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		if (maxW > 0 && maxH > 0) {
			// For a 4000x3000 image with bounds 1000x1000: halving to 2000 and then to 1000 still
			// reaches a bound, so sample goes to 2 and then 4; at 8 both sides fall below their
			// bounds, so decoding yields 1000x750. A bound of zero or less keeps the full size.
			while (options.outWidth / (sample * 2) >= maxW || options.outHeight / (sample * 2) >= maxH) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Writes a JPEG copy (quality 80) of the image at path into the image cache directory,
	 * rotated clockwise by rotateDegrees and scaled down so the result fits w x h.
	 * 
	 * @return the path of the new file; null if the image can't be read or written
	 */
	public static String compressImage(Context context, String path, int w, int h, int rotateDegrees) {
		// A quarter turn swaps the sides, so the source is bounded by h x w.
		boolean quarterTurn = rotateDegrees % 180 != 0;
		int boundW = quarterTurn ? h : w;
		int boundH = quarterTurn ? w : h;
		Bitmap source = getBitmap(path, boundW, boundH);
		if (source == null) {
			LorretixLog.e(TAG, "compressImage: cannot decode " + path);
			return null;
		}
		Matrix matrix = new Matrix();
		// The sampled image is usually still larger than the bound; 1000x750 into 800x600 gives a
		// scale of 0.8 and an 800x600 image. Only shrinking is applied, so a smaller image keeps
		// its size.
		float scale = Math.min((float) boundW / source.getWidth(), (float) boundH / source.getHeight());
		if (scale < 1) {
			matrix.postScale(scale, scale);
		}
		// Rotation comes after scaling, and createBitmap sizes the result to the rotated bounds,
		// so a 90-degree turn of 800x600 gives 600x800.
		matrix.postRotate(rotateDegrees);
		Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		FileOutputStream out = null;
		try {
			File file = File.createTempFile("compress_", ".jpg", LorretixBitmapCache.getAppCacheDirectory(context));
			out = new FileOutputStream(file);
			// compress returns false when encoding fails; turning that into an IOException sends
			// it down the same null-returning path.
			if (!result.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
				throw new IOException("JPEG encoding failed");
			}
			return file.getPath();
		} catch (IOException e) {
			LorretixLog.e(TAG, "compressImage: " + e);
			return null;
		} finally {
			// The stream is closed on both the success and the failure path.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LorretixLog.e(TAG, "compressImage: " + e);
				}
			}
		}
	}
}
