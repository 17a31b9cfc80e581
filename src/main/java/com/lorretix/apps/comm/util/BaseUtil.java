/*
 * Reads the installed app's versionName through the package manager and always returns text,
 * giving an empty string both for a null versionName and for a failed package lookup.
 */
package com.lorretix.apps.comm.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package information of the app.
 */
public class BaseUtil {

	/**
	 * The versionName of the installed app; "" when it can't be read.
	 */
	public static String getAppVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
