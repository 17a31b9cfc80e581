// Stand-in for the Umeng feedback SDK's user info (not available here).
package com.umeng.fb.model;

import java.util.Map;

/**
 * How the feedback team can reach the user (e.g. "userId", "nickname").
 */
public class UserInfo {

	private Map<String, String> contact;

	public Map<String, String> getContact() {
		return contact;
	}

	public void setContact(Map<String, String> contact) {
		this.contact = contact;
	}
}
