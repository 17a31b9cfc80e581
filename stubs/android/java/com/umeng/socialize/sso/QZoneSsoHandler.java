// Stand-in for the Umeng social SDK's QZone sign-in handler (not available here).
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.UMSsoHandler;

/**
 * Sign-in through the QQ app, for QZone.
 */
public class QZoneSsoHandler extends UMSsoHandler {

	private static final int REQUEST_CODE = 0x5303;

	/**
	 * The activity is ignored; the Umeng SDK signs in from it.
	 */
	public QZoneSsoHandler(Activity activity) {
		super(REQUEST_CODE);
	}
}
