// Stand-in for the old WeChat SDK's message (not available here).
package com.tencent.mm.sdk.openapi;

/**
 * A message sent to WeChat: its media (image, text or web page), title, description and
 * thumbnail bytes.
 */
public class WXMediaMessage {

	/** What a message carries. */
	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	/**
	 * There is no setThumbImage for a bitmap here, unlike the WeChat SDK.
	 */
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
