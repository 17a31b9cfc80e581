/*
 * Holds one entry of a user message list, with public fields preset to empty strings and zero so
 * none start null.
 */
package com.lorretix.apps.biz.main.message.model;

import com.lorretix.apps.comm.model.Base;

public class UserMessageListBean     extends Base {
	
    public String nickname = "";
	public String last_ts = "";
	public String content = "";
	public String user_encode_id = "";
	public String user_avatar = "";
	public int unread_count = 0;
	
}
