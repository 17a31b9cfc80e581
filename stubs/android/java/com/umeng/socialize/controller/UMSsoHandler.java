// Stand-in for the Umeng social SDK's single-sign-on handler (not available here): the stand-in starts no sign-in app, so a result brings it nothing.
package com.umeng.socialize.controller;

import android.content.Intent;

/**
 * Sign-in through a platform's own app. Each kind answers the activity result with its own
 * request code.
 */
public abstract class UMSsoHandler {

	final int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	/** No sign-in app was started, so there is nothing to take from the result. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
