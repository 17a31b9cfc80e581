/*
 * Holds fixed sharing settings: the WeChat and QQ app ids, a descriptor string and the download
 * link.
 */
package com.lorretix.apps.biz.share.config;

public class ShareConstants {
	public final static String WX_APPID = "YOUR_WX_APPID"; // 微信AppID
	public final static String QQ_APPID = "YOUR_QQ_APPID"; // QQAppID
	public final static String UM_DESCRIPTOR = "Android";
	
	public final static String DOWNLOAD_URL = "http://r.example/f44fyo"; //下载url
}
