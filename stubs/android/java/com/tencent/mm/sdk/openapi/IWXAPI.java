// Stand-in for the old WeChat SDK's API interface (not available here).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * The app's link to WeChat.
 */
public interface IWXAPI {

	/**
	 * The WeChat SDK's interface also has calls such as openWXApp and sendResp, which are missing
	 * here.
	 */
	boolean registerApp(String appId);

	/** Passes a WeChat request or reply carried by the intent to the handler; false when there is none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	boolean isWXAppInstalled();

	/** The API level the installed WeChat supports. */
	int getWXAppSupportAPI();

	boolean sendReq(BaseReq request);
}
