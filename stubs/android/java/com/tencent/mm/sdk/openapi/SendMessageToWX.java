// Stand-in for the old WeChat SDK's send-message request (not available here).
package com.tencent.mm.sdk.openapi;

/**
 * Sending a message to a WeChat chat or to the timeline.
 */
public class SendMessageToWX {

	/**
	 * Only the request is here; the WeChat SDK's class also has a Resp for the reply.
	 */
	public static class Req extends BaseReq {

		/** Type of a send-message request. */
		private static final int TYPE = 2;

		/** Send to a chat. */
		public static final int WXSceneSession = 0;
		/** Send to the timeline (moments). */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return TYPE;
		}
	}
}
