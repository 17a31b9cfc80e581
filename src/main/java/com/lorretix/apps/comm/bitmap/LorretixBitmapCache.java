/*
 * An empty URL shows the fail image, and a memory hit is set at once. Otherwise the view is marked
 * as waiting for the URL, the target size is worked out on the main thread, and a pool thread runs
 * load, which decodes a local path or fetches the URL into the disk cache and decodes that file.
 * The result goes into the memory cache and is posted to the main thread, where it is shown only
 * if the view still waits for that URL. sWanted is touched only on the main thread, so the map
 * needs no locking.
 */
package com.lorretix.apps.comm.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorretix.apps.comm.bitmap.policy.LorretixSDBitmapCachePolicy;
import com.lorretix.apps.comm.bitmap.policy.SizeUnit;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.FileUtils;
import com.lorretix.apps.comm.util.ImageUtils;
import com.lorretix.apps.comm.util.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from URLs or local file paths (starting with "/") into ImageViews on a background
 * thread. Decoded bitmaps are kept in a memory LRU cache shared by all instances; downloaded files
 * are kept in the disk cache, one file per URL named by the MD5 of the URL, under
 * {@link #getAppCacheDirectory(Context)}. The loading and load-fail images belong to the instance.
 */
public class LorretixBitmapCache {
	private static final String TAG = "LorretixBitmapCache";

	private static final int TIMEOUT = 15000;

	/** Decoded bitmaps by URL or path, sized in KB; an eighth of the heap at most. */
	private static final LruCache<String, Bitmap> sMemoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount() / 1024 + 1;
		}
	};

	/**
	 * Three daemon threads bound parallel downloads and decodes and do not keep the process alive.
	 * clearAllCache queues here too, behind any loads already waiting.
	 */
	private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, TAG);
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * The URL each view waits for. A finished load is shown only if its view still waits for it,
	 * so a recycled list row never gets the picture of its previous item. Main thread only.
	 */
	private static final Map<ImageView, String> sWanted = new WeakHashMap<ImageView, String>();

	private final Context mContext;
	private final Handler mHandler;
	private int mLoadingResId;
	private int mLoadfailResId;

	private LorretixBitmapCache(Context context) {
		mContext = context.getApplicationContext();
		mHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * A loader with no loading or load-fail image; the caches are shared by every loader.
	 */
	public static LorretixBitmapCache create(Context context) {
		return new LorretixBitmapCache(context);
	}

	/** Image shown while a picture loads; 0 keeps what the view shows. */
	public void configLoadingImage(int resId) {
		mLoadingResId = resId;
	}

	/** Image shown when a picture can't be had; 0 keeps what the view shows. */
	public void configLoadfailImage(int resId) {
		mLoadfailResId = resId;
	}

	/**
	 * Shows the image of url (or of a local path) in imageView. Call on the main thread.
	 */
	public void display(final ImageView imageView, final String url) {
		if (TextUtils.isEmpty(url)) {
			// Forgetting the view stops an older load that is still running from overwriting the
			// fail image later.
			sWanted.remove(imageView);
			showFail(imageView);
			return;
		}
		Bitmap cached = sMemoryCache.get(url);
		if (cached != null) {
			// For the same reason, a pending load for the view's previous URL must not replace the
			// cached bitmap set here.
			sWanted.remove(imageView);
			imageView.setImageBitmap(cached);
			return;
		}
		// put replaces any earlier URL for this view, which turns the older load into a no-op when
		// it ends.
		sWanted.put(imageView, url);
		if (mLoadingResId != 0) {
			imageView.setImageResource(mLoadingResId);
		}
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// Sizes are read on the main thread and captured for the worker. Example: a view not yet
		// laid out, with width match_parent (-1) and height 200 px, on a 1080 x 1920 screen
		// decodes at most 1080 x 200.
		final int width = size(imageView.getWidth(), params == null ? 0 : params.width, metrics.widthPixels);
		final int height = size(imageView.getHeight(), params == null ? 0 : params.height, metrics.heightPixels);
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url, width, height);
				if (bitmap != null) {
					// A failure is not cached, so the next display of the URL tries again.
					sMemoryCache.put(url, bitmap);
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A recycled row that has since asked for another URL, or was given a
						// cached or empty one, no longer maps to this URL, so the result is
						// dropped here. It stays in the memory cache for later.
						if (!url.equals(sWanted.get(imageView))) {
							return;
						}
						sWanted.remove(imageView);
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							showFail(imageView);
						}
					}
				});
			}
		});
	}

	/**
	 * The cached file of a URL, or the file of a local path, decoded at most at screen size;
	 * null if there is none. Runs on the calling thread.
	 */
	public Bitmap getBitmapFromDiskCache(String urlOrPath) {
		// A leading "/" marks a local path. Anything else is looked up by its MD5 name in the disk
		// cache, and nothing is downloaded.
		String path = urlOrPath.startsWith("/") ? urlOrPath : getDiskFile(urlOrPath).getPath();
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		return ImageUtils.getBitmap(path, metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Empties the memory cache and deletes the files of the disk cache in the background, then
	 * tells listener on the main thread.
	 */
	public void clearAllCache(Context context, final LorretixSDBitmapCachePolicy.CacheClearListener listener) {
		final File dir = getAppCacheDirectory(context);
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// LruCache is thread-safe, so evicting from this thread is allowed; a load that
				// finishes afterwards may put its bitmap back.
				sMemoryCache.evictAll();
				boolean deleted = true;
				File[] files = dir.listFiles();
				if (files != null) {
					for (File file : files) {
						// Every file is tried even after one delete fails. deleted stays true only
						// if all succeed, and an empty or unreadable directory counts as success.
						deleted &= file.delete();
					}
				}
				final boolean success = deleted;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							listener.clearSuccess();
						} else {
							listener.clearFail();
						}
					}
				});
			}
		});
	}

	/** Drops the decoded bitmaps held in memory. */
	public void release() {
		sMemoryCache.evictAll();
	}

	/**
	 * Size of the disk cache in unit, rounded half up to the given number of decimals.
	 */
	public float getAllCacheSize(Context context, SizeUnit unit, int decimals) {
		// Only the top level is summed. It holds the hash-named files and the temporary files of
		// any downloads still running.
		long bytes = 0;
		File[] files = getAppCacheDirectory(context).listFiles();
		if (files != null) {
			for (File file : files) {
				bytes += file.length();
			}
		}
		// Example: if unit.getBytes() is 1048576, then 1572864 bytes with 2 decimals gives 1.50.
		return new BigDecimal(bytes).divide(new BigDecimal(unit.getBytes()), decimals, RoundingMode.HALF_UP)
				.floatValue();
	}

	/**
	 * The app's image cache directory on external storage (created if missing), so that other
	 * apps such as the camera can write into it; the internal cache when there is no external one.
	 */
	public static File getAppCacheDirectory(Context context) {
		File base = context.getExternalCacheDir();
		if (base == null) {
			base = context.getCacheDir();
		}
		File dir = new File(base, "image");
		if (!dir.exists()) {
			// A failed mkdirs is not reported; later writes into the directory then throw
			// IOException, and those loads return null.
			dir.mkdirs();
		}
		return dir;
	}

	private void showFail(ImageView imageView) {
		if (mLoadfailResId != 0) {
			imageView.setImageResource(mLoadfailResId);
		}
	}

	/** The measured size, else the size asked by the layout params, else the screen's. */
	private static int size(int measured, int asked, int screen) {
		if (measured > 0) {
			return measured;
		}
		// Zero and the negative layout values (wrap_content -2, match_parent -1) fall through to
		// the screen size.
		return asked > 0 ? asked : screen;
	}

	private File getDiskFile(String url) {
		return new File(getAppCacheDirectory(mContext), Md5Util.md5(url));
	}

	/** Decodes a local path, or the disk-cached file of a URL, downloading it first if needed. */
	private Bitmap load(String url, int width, int height) {
		if (url.startsWith("/")) {
			return ImageUtils.getBitmap(url, width, height);
		}
		File file = getDiskFile(url);
		try {
			// An existing file is taken as whole, because download only renames complete bodies
			// into place.
			if (!file.exists()) {
				download(url, file);
			}
		} catch (IOException e) {
			LorretixLog.e(TAG, "download " + url + " failed: " + e);
			return null;
		}
		Bitmap bitmap = ImageUtils.getBitmap(file.getPath(), width, height);
		if (bitmap == null) {
			// Not an image: drop it so that the next display fetches it again.
			file.delete();
		}
		return bitmap;
	}

	/** Stores the body of url in file; written to a temporary file first, so file is whole. */
	private static void download(String url, File file) throws IOException {
		// The thread id keeps two downloads of the same URL at once from writing into one
		// temporary file.
		File temp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			int code = connection.getResponseCode();
			// Example: 200 and 204 pass because code / 100 is 2, while 304 and 404 give 3 and 4
			// and throw.
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code);
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				FileUtils.copy(in, out);
			} finally {
				in.close();
				out.close();
			}
			if (!temp.renameTo(file)) {
				throw new IOException("cannot store " + file);
			}
		} finally {
			connection.disconnect();
			// This always runs. After a successful rename the temporary file is gone and delete
			// does nothing; after a failure it removes the partial body.
			temp.delete();
		}
	}
}
