// Stand-in for the old WeChat SDK's factory (not available here): its API plays an installed WeChat that takes every request and sends no reply.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * Creates the link to WeChat. The last request any link sent is kept and can be read with
 * lastRequest().
 */
public class WXAPIFactory {

	/** API level of the stand-in WeChat: 4.2, the first with timeline sharing. */
	private static final int SUPPORTED_API = 0x21020001;

	private static BaseReq lastRequest;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// All arguments are ignored here; the WeChat SDK uses them to reach WeChat.
		return new StandInApi();
	}

	/** The request sent last through any link, or null when none was sent. */
	public static synchronized BaseReq lastRequest() {
		return lastRequest;
	}

	private static synchronized void keep(BaseReq request) {
		lastRequest = request;
	}

	private static class StandInApi implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			// Always true, unlike the WeChat SDK when WeChat is not installed.
			return true;
		}

		/** The stand-in WeChat never replies, so no intent carries anything for the handler. */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			return false;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			return SUPPORTED_API;
		}

		@Override
		public boolean sendReq(BaseReq request) {
			keep(request);
			return true;
		}
	}
}
