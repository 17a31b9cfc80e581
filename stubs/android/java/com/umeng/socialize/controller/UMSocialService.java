// Stand-in for the Umeng social SDK's service (not available here): it signs in, shares and follows without a network and answers each listener on the main thread.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMFriend;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Social service. Every call answers its listener with onStart at once and with onComplete
 * later on the main thread, as a service that waits for a platform would.
 */
public class UMSocialService {

	/** Status of a request that went through. */
	private static final int STATUS_OK = 200;
	/** Status of a follow of an account that is already followed. */
	private static final int STATUS_ALREADY_FOLLOWED = 520;
	/** Status of a profile request for a platform that is not authorised. */
	private static final int STATUS_NOT_AUTHORISED = 401;
	/** Status of an SMS share when no SMS app is there. */
	private static final int STATUS_NO_APP = 404;

	private final UMSocialConfig config = new UMSocialConfig();
	private String shareContent;
	private UMImage shareImage;
	private BaseShareContent shareMedia;

	UMSocialService() {
	}

	public UMSocialConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareImage(UMImage image) {
		// Kept but never read: no share here carries the image, unlike the Umeng SDK.
		shareImage = image;
	}

	public void setShareMedia(BaseShareContent media) {
		shareMedia = media;
	}

	/**
	 * Shares the current content. SMS opens the SMS app with the text of the SmsShareContent set
	 * last (or the share content); other platforms are reached by no network here and answer 200.
	 */
	public void directShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
		int status = STATUS_OK;
		if (platform == SHARE_MEDIA.SMS) {
			// Only SmsShareContent is read; the Umeng SDK picks the content set for whichever
			// platform is shared to.
			String text = shareMedia instanceof SmsShareContent ? shareMedia.getShareContent() : shareContent;
			status = sendSms(context, text);
		}
		if (listener == null) {
			return;
		}
		listener.onStart();
		final int code = status;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, code, new SocializeEntity());
			}
		});
	}

	private int sendSms(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
			return STATUS_OK;
		} catch (ActivityNotFoundException e) {
			return STATUS_NO_APP;
		}
	}

	/**
	 * Authorises the platform. The bundle carries the platform account's "uid" (one per platform
	 * and application, kept across sign-outs) and a new token under "access_secret".
	 */
	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
		final UMInfoAgent.Accounts accounts = UMInfoAgent.accounts(context);
		// Only onStart and onComplete are ever called: no sign-in page opens, and onError or
		// onCancel never come, unlike the Umeng SDK.
		listener.onStart(platform);
		post(new Runnable() {
			@Override
			public void run() {
				String uid = accounts.uids.get(platform);
				if (uid == null) {
					uid = platform.name().toLowerCase(Locale.US) + "_" + UMInfoAgent.nextNumber();
					accounts.uids.put(platform, uid);
				}
				accounts.authorised.add(platform);
				Bundle value = new Bundle();
				value.putString("uid", uid);
				value.putString("access_secret", "token_" + uid + "_" + UMInfoAgent.nextNumber());
				listener.onComplete(value, platform);
			}
		});
	}

	/**
	 * Answers 200 with the "uid" and "screen_name" of an authorised platform's account, or 401 with
	 * an empty map.
	 */
	public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
		UMInfoAgent.Accounts accounts = UMInfoAgent.accounts(context);
		final Map<String, Object> info = new HashMap<String, Object>();
		int status = STATUS_NOT_AUTHORISED;
		if (accounts.authorised.contains(platform)) {
			String uid = accounts.uids.get(platform);
			// Only uid and screen_name; the Umeng SDK also passes the platform's other profile
			// fields, such as the avatar address.
			info.put("uid", uid);
			info.put("screen_name", "user " + uid);
			status = STATUS_OK;
		}
		listener.onStart();
		final int code = status;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(code, info);
			}
		});
	}

	/**
	 * Answers 200 with the accounts followed on the platform through follow().
	 */
	public void getFriends(Context context, final SocializeListeners.FetchFriendsListener listener, SHARE_MEDIA platform) {
		final List<UMFriend> friends = new ArrayList<UMFriend>();
		for (String uid : UMInfoAgent.accounts(context).followed(platform)) {
			friends.add(new UMFriend(uid));
		}
		listener.onStart();
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(STATUS_OK, friends);
			}
		});
	}

	/**
	 * Follows the accounts: 200 when at least one was not followed yet, 520 when all already were.
	 */
	public void follow(Context context, SHARE_MEDIA platform, final SocializeListeners.MulStatusListener listener, String... uids) {
		List<String> followed = UMInfoAgent.accounts(context).followed(platform);
		int status = STATUS_ALREADY_FOLLOWED;
		for (String uid : uids) {
			if (!followed.contains(uid)) {
				followed.add(uid);
				status = STATUS_OK;
			}
		}
		listener.onStart();
		final int code = status;
		post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new MultiStatus(), code, new SocializeEntity());
			}
		});
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
