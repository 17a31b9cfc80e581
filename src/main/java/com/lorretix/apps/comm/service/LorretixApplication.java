/*
 * Base Application that keeps an app id set by subclasses. getUmSocialService returns null here,
 * so an app that shares must override it.
 */
package com.lorretix.apps.comm.service;

import android.app.Application;

import com.umeng.socialize.controller.UMSocialService;

/**
 * Base application of the Lorretix apps. A subclass names its app with setAppId before
 * super.onCreate() and supplies the social-share service.
 */
public class LorretixApplication extends Application {
	private String appId;

	/**
	 * Names the app (e.g. "home").
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * The Umeng social service used for sharing and third-party sign-in; none in the base.
	 */
	public UMSocialService getUmSocialService() {
		return null;
	}
}
