// Stand-in for the Umeng social SDK's Sina Weibo sign-in handler (not available here).
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

/**
 * Sign-in through the Sina Weibo app.
 */
public class SinaSsoHandler extends UMSsoHandler {

	private static final int REQUEST_CODE = 0x5301;

	public SinaSsoHandler() {
		super(REQUEST_CODE);
	}
}
