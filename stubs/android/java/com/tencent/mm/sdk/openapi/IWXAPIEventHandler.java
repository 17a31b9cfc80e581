// Stand-in for the old WeChat SDK's event handler (not available here).
package com.tencent.mm.sdk.openapi;

/**
 * Receives WeChat's requests and its replies to the app's requests.
 */
public interface IWXAPIEventHandler {

	void onReq(BaseReq request);

	void onResp(BaseResp response);
}
