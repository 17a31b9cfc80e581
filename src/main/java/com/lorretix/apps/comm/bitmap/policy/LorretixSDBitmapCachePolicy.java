/*
 * Declares the callback through which clearing the cache reports its outcome, with one method for
 * success and one for failure.
 */
package com.lorretix.apps.comm.bitmap.policy;

/**
 * Policy of the image cache kept on external storage (see LorretixBitmapCache).
 */
public class LorretixSDBitmapCachePolicy {

	/**
	 * Told on the main thread how clearing the cache ended.
	 */
	public interface CacheClearListener {
		void clearSuccess();

		void clearFail();
	}
}
