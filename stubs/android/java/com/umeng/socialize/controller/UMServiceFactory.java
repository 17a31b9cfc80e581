// Stand-in for the Umeng social SDK's service factory (not available here): it hands out the stand-in service.
package com.umeng.socialize.controller;

/**
 * Creates social services. Sign-in and follow records live per application (see UMInfoAgent), so
 * services of any descriptor see the same accounts.
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		// A new service each call, whereas the Umeng SDK hands back the same one for a descriptor.
		return new UMSocialService();
	}
}
