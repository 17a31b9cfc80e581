// Stand-in for the old WeChat SDK's web page media (not available here).
package com.tencent.mm.sdk.openapi;

/**
 * A link to a web page.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	/**
	 * There is no WXWebpageObject(String) constructor here, unlike the WeChat SDK.
	 */
	public String webpageUrl;
}
