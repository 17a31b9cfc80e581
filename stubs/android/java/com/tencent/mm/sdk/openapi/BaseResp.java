// Stand-in for the old WeChat SDK's reply (not available here): the stand-in sends no replies.
package com.tencent.mm.sdk.openapi;

/**
 * WeChat's reply to a request, with its error code.
 */
public class BaseResp {

	/**
	 * Fewer codes than the WeChat SDK, whose ErrCode also holds ERR_USER_CANCEL and others.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
}
