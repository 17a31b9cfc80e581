// Stand-in for the Umeng social SDK's Tencent Weibo sign-in handler (not available here).
package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

/**
 * Sign-in through the Tencent Weibo app.
 */
public class TencentWBSsoHandler extends UMSsoHandler {

	private static final int REQUEST_CODE = 0x5302;

	public TencentWBSsoHandler() {
		super(REQUEST_CODE);
	}
}
