package com.lorretix.apps.comm.config;

import android.os.Environment;

import java.io.File;

/**
 * All paths are computed once, when the class loads, from the external storage directory at that
 * moment. A later change in storage is not picked up. For example, a storage root of "/sdcard"
 * gives "/sdcard/.lorretix/home/cache/image" for IMAGE_CACHE_PATH.
 */
public class SettingConstants {
	public static final String APP_EXIT = "com.lorretix.apps.home.exit";
	
	public static final String COMM_TAG = "LorretixTag";

	/** sd卡的根目录的绝对路径 **/
	public static final String STORAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	/** 缓存文件夹的相对路径 ***/
	public static final String CACHE_STORE_RELATIVE_PATH = (File.separator
			+ ".lorretix" + File.separator + "home" + File.separator + "cache");
	/** 缓存文件夹的绝对路径 ***/
	public static final String CACHE_STORE_ABSOLUTE_PATH = STORAGE_PATH
			+ CACHE_STORE_RELATIVE_PATH;
	
	/** 照片的绝对路径 **/
    public static final String IMAGE_CACHE_PATH = CACHE_STORE_ABSOLUTE_PATH
            + File.separator + "image";
	
    /** 视频绝对路径 */
    public static final String VIDEO_CACHE_PATH = CACHE_STORE_ABSOLUTE_PATH
            + File.separator + "video";

	/*************************************************** 第三方账号 *********************************************************/

	/** 腾讯分享 OAuthV2 的appid **/
	public static final String TENCENT_APPID = "YOUR_TENCENT_APPID";

	/**
	 * 腾讯分享 OAuthV2 的回调地址
	 **/
	public static final String TENCENT_CALLBACK = "auth://tauth.qq.com/";

	/**
	 * 腾讯分享 OAuthV2 所需要的权限
	 * */
	public static final String TENCENT_SCOPE = ""
			+ "get_user_info,get_user_profile,add_share,add_topic,list_album,upload_pic,"
			+ "add_album,add_t,add_pic_t,get_info";
	
	/** 讯飞的appid */
	public static final String XUNFEI_APPID = "YOUR_XUNFEI_APPID";
	
	/**
	 * 友盟分享所需sdk UMENG描述
	 * */
	public static final String UMENG_DESCRIPT = "Android";

}
