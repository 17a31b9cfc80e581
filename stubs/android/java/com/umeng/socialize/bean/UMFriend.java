// Stand-in for the Umeng social SDK's friend record (not available here).
package com.umeng.socialize.bean;

/**
 * An account the user follows on a platform.
 */
public class UMFriend {

	/**
	 * Only the id is kept; the Umeng SDK's record also has a name.
	 */
	private final String fid;

	public UMFriend(String fid) {
		this.fid = fid;
	}

	/** The followed account's id. */
	public String getFid() {
		return fid;
	}
}
