/*
 * Checks the shared external storage state; MEDIA_MOUNTED means the storage is present with read
 * and write access.
 */
package com.lorretix.apps.comm.util;

import android.content.Context;
import android.os.Environment;

/**
 * Storage checks.
 */
public class FolderOper {

	/**
	 * True when external storage is mounted and writable.
	 */
	public static boolean isExistSdcard(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
