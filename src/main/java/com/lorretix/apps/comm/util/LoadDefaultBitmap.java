/*
 * Builds one shared BitmapDisplayConfig, on first use, whose loading and load-failed pictures are
 * the same decoded resource.
 */
package com.lorretix.apps.comm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorretix.apps.comm.bitmap.core.BitmapDisplayConfig;

/**
 * 获取默认背景的工具
 */
public class LoadDefaultBitmap {
	private static volatile BitmapDisplayConfig mConfig;
	private static Bitmap mBitmap;

	/**
	 * Never instantiated; the parameters are unused and every member is static.
	 */
	private  LoadDefaultBitmap(Context context, int respourceId) {

	}

	/**
	 * The first call's context and resource id decide the bitmap; later calls get it whatever id
	 * they pass.
	 */
	public static BitmapDisplayConfig getBitmapDisplayConfig(Context context, int respourceId) {
		if (mConfig == null) {
			synchronized (LoadDefaultBitmap.class) {
				if (mConfig == null) {
					// Published only once both bitmaps are set, so no thread sees it half made.
					BitmapDisplayConfig config = new BitmapDisplayConfig();
					mBitmap = BitmapFactory.decodeResource(context.getResources(), respourceId);
					config.setLoadfailBitmap(mBitmap);
					config.setLoadingBitmap(mBitmap);
					mConfig = config;
				}
			}
		}
		return mConfig;
	}
}
