// Stand-in for the Umeng social SDK's WeChat platform settings (not available here).
package com.umeng.socialize.controller;

/**
 * WeChat settings: app id, target address and the titles for chat and timeline shares.
 */
public class UMWXHandler {

	private final String appId;
	private final String targetUrl;
	private String wxTitle;
	private String circleTitle;

	UMWXHandler(String appId, String targetUrl) {
		this.appId = appId;
		this.targetUrl = targetUrl;
	}

	public void setWXTitle(String title) {
		// Stored only; no share here reads it, unlike the Umeng SDK.
		wxTitle = title;
	}

	public void setCircleTitle(String title) {
		circleTitle = title;
	}
}
