// Stand-in for the Umeng social SDK's record of authorised platforms (not available here): kept in memory for each application.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tells which platforms the user has authorised. The records belong to the application they were
 * made in, so a new application starts with none.
 */
public class UMInfoAgent {

	/**
	 * Sign-in and follow records of one application.
	 */
	static class Accounts {
		/** The platform account per platform; it stays when the authorisation is removed. */
		final Map<SHARE_MEDIA, String> uids = new HashMap<SHARE_MEDIA, String>();
		final Set<SHARE_MEDIA> authorised = new HashSet<SHARE_MEDIA>();
		private final Map<SHARE_MEDIA, List<String>> followed = new HashMap<SHARE_MEDIA, List<String>>();

		/** The account ids followed on the platform, in the order they were followed. */
		List<String> followed(SHARE_MEDIA platform) {
			List<String> list = followed.get(platform);
			if (list == null) {
				list = new ArrayList<String>();
				followed.put(platform, list);
			}
			return list;
		}
	}

	private static final Map<Context, Accounts> ACCOUNTS = new WeakHashMap<Context, Accounts>();
	private static int number = 0;

	/**
	 * Reads only the in-memory set; the Umeng SDK keeps authorisations stored, so they last across
	 * app runs.
	 */
	public static boolean isOauthed(Context context, SHARE_MEDIA platform) {
		return accounts(context).authorised.contains(platform);
	}

	public static void removeOauth(Context context, SHARE_MEDIA platform) {
		accounts(context).authorised.remove(platform);
	}

	static synchronized Accounts accounts(Context context) {
		Context application = context.getApplicationContext();
		Accounts accounts = ACCOUNTS.get(application);
		if (accounts == null) {
			accounts = new Accounts();
			ACCOUNTS.put(application, accounts);
		}
		return accounts;
	}

	/** A number not handed out before, for account ids and tokens. */
	static synchronized int nextNumber() {
		return ++number;
	}
}
