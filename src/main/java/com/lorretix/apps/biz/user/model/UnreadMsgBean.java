/*
 * Holds five unread-message strings on top of Base, each starting as an empty string rather than
 * null.
 */
package com.lorretix.apps.biz.user.model;

import com.lorretix.apps.comm.model.Base;

/**
 * 用户未读消息Bean
 */
public class UnreadMsgBean extends Base{
	
	public String user = "";
	
	public String system = "";
	
	public String reply = "";
	
	public String friend = "";
	
	public String contact = "";
}
