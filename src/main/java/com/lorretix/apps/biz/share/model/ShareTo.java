/*
 * Defines integer codes for the share platforms, numbered one to seven, and a method that returns
 * the available share actions.
 */
package com.lorretix.apps.biz.share.model;

import java.util.ArrayList;

public interface ShareTo {
	public int WE_CHAT = 1;
	public int WE_CHAT_PENGYOU = 2;
	public int SINA_WEIBO = 3;
	public int TENCENT_WEIBO = 4;
	public int TENCENT_QZONE = 5;
	public int RENREN = 6;
	public int SMS = 7;
	
	public ArrayList<ShareAction> getPlatforms();
}
