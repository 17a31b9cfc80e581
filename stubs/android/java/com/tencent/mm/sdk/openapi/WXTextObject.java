// Stand-in for the old WeChat SDK's text media (not available here).
package com.tencent.mm.sdk.openapi;

/**
 * A plain text.
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {

	/**
	 * There is no WXTextObject(String) constructor here, unlike the WeChat SDK.
	 */
	public String text;
}
