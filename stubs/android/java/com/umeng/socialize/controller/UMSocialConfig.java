// Stand-in for the Umeng social SDK's service settings (not available here): it keeps the sign-in handlers; there is no platform panel to order.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of one social service, returned by UMSocialService.getConfig().
 */
public class UMSocialConfig {

	private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

	UMSocialConfig() {
	}

	/** Keeps the handler under its request code; a later one with the same code replaces it. */
	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.requestCode, handler);
	}

	/** The handler kept for the request code, or null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}

	/** The stand-in shows no platform panel, so the list is not kept. */
	public void setPlatforms(SHARE_MEDIA... platforms) {
	}

	/** The stand-in shows no platform panel, so the order is not kept. */
	public void setPlatformOrder(SHARE_MEDIA... platforms) {
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String targetUrl) {
		// The handler is not kept and the platform is not added to the service, as the Umeng SDK
		// does.
		return new UMWXHandler(appId, targetUrl);
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String targetUrl) {
		return new UMWXHandler(appId, targetUrl);
	}

	/** QQ is answered like every platform, so nothing needs to be kept. */
	public void supportQQPlatform(Activity activity, boolean showCompressToast, String targetUrl) {
	}
}
