/*
 * Turns recorded videos into preview pictures stored in a fixed video cache directory.
 * getVideoThumbnail is the entry point. On API 8 and later it saves the platform's mini-kind
 * thumbnail as a JPEG. It falls back to getFirstFrame, which reads the MP4 with the mp4parser
 * IsoFile classes, on older platforms or when no bitmap comes back. Both paths name their output
 * through getCamcoderCacheTempFile and return null on failure. clearCamcorderCache removes the
 * whole directory.
 */
package com.lorretix.apps.comm.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import com.lorretix.apps.comm.config.SettingConstants;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.mdat.SampleList;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class CamcorderUtil {
	private static final String TAG = CamcorderUtil.class.getSimpleName();

	public static final String PREVIEW_SUFFIX = ".jpg";
	public static final String MP4_SUFFIX = ".mp4";

	/**
	 * The context is ignored; the result is the fixed cache path with a trailing separator.
	 */
	public static String getCamcoderCacheDir(Context context) {
		return SettingConstants.VIDEO_CACHE_PATH + File.separator;
	}

	/**
	 * The full path is the cache directory plus the name FileUtils.getNewFileName picks there for
	 * the suffix.
	 */
	public static String getCamcoderCacheTempFile(Context context, String suffix) {
		String result = getCamcoderCacheDir(context);
		result += FileUtils.getNewFileName(result, suffix);
		LorretixLog.i(TAG, "getCamcoderCacheTempFile result[" + result + "]");

		return result;
	}

	/**
	 * This removes the whole directory, including any thumbnails written by the methods below.
	 */
	public static void clearCamcorderCache(Context context) {
		FileUtils.deleteFile(getCamcoderCacheDir(context));
	}

	// 为小于android2.2版本的取第一帧
	public static String getFirstFrame(Context context, String video) {
		// Writes the raw bytes of the first sample of the first track to a .jpg in the cache.
		// Returns null for a null video, for a file with no tracks, for a first sample that is no
		// JPEG picture (a recorded H.264 frame is none), or on any exception.
		String result = null;
		if (video != null) {

			try {
				IsoFile isoFile = new IsoFile(video);
				try {
					List<TrackBox> tbxs = isoFile.getBoxes(TrackBox.class, true);
					if (tbxs.size() > 0) {

						SampleList sampleList = new SampleList(tbxs.get(0));

						ByteBuffer bb = sampleList.get(0).asByteBuffer();
						if (bb != null && bb.remaining() > 2 && bb.get(bb.position()) == (byte) 0xFF
								&& bb.get(bb.position() + 1) == (byte) 0xD8) {
							result = getCamcoderCacheTempFile(context, PREVIEW_SUFFIX);

							FileOutputStream out = new FileOutputStream(result);

							FileChannel fc = out.getChannel();
							try {
								// Writes the buffer from its position to its limit, so the whole
								// sample goes out.
								fc.write(bb);
							} finally {
								fc.close();
								out.close();
							}
						}
					}
				} finally {
					// Closed in finally so the parsed file is released even when reading a sample
					// throws.
					isoFile.close();
				}
			} catch (Exception e) {
				LorretixLog.e(TAG, "getFirstFrame e[" + e + "]");
				result = null;
			}
		}

		return result;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static String getVideoThumbnail(Context context, ContentResolver cr, String path) {
		String result = null;

		try {
			// ThumbnailUtils needs API 8, so older platforms parse the MP4 directly.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				result = getFirstFrame(context, path);
			} else {
				Bitmap bmp = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);

				LorretixLog.i(TAG, "getVideoThumbnail bmp[" + bmp + "]");
				if (bmp != null) {
					result = getCamcoderCacheTempFile(context, PREVIEW_SUFFIX);
					FileOutputStream out = new FileOutputStream(result);
					// Saved as JPEG at quality 70, and the bitmap is recycled after the write,
					// even a failed one.
					try {
						bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
						out.flush();
					} finally {
						out.close();
						bmp.recycle();
					}
				} else {
					// The platform gave no bitmap, so the raw first sample is tried instead.
					result = getFirstFrame(context, path);
				}
			}
		} catch (Exception e) {
			// If compress or close throws after the path was chosen, null is returned even though
			// a partial file may be left in the cache.
			LorretixLog.i(TAG, "getVideoThumbnail e[" + e + "]");
			result = null;
		}

		LorretixLog.i(TAG, "getVideoThumbnail result[" + result + "]");

		return result;
	}

}
