/*
 * Holds the analytics event ids used in the app and forwards events and screen resume and pause
 * calls to the Umeng MobclickAgent. Callers pass one of the EVENT_ constants to onEvent. onResume
 * and onPause wrap the agent's session calls for a context, so screens need no direct reference to
 * the agent.
 */
package com.lorretix.apps.comm.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计数据的util
 * 
 */
public class StatisticsUtil {
	// 启动app
	public final static String EVENT_START_APP = "app_start";
	// 登陆朋友圈
	public final static String EVENT_LOGIN_APP = "login_app";
	// 点击底部栏我的宝宝tab
	public final static String EVENT_TABBAR_HOME = "tabbar_home";
	// 点击动态中赞数
	public final static String EVENT_TABBAR_HOME_SUPPORT = "tabbar_home_support";
	// 点击动态中评论数
	public final static String EVENT_TABBAR_HOME_COMMENT = "tabbar_home_comment";
	// 点击FEED上的赞
	public final static String EVENT_TABBAR_FEED_SUPPORT = "tabbar_feed_support";
	// 点击FEED上的评论
	public final static String EVENT_TABBAR_FEED_COMMENT = "tabbar_feed_comment";
	// 点击底部栏消息
	public final static String EVENT_TABBAR_MESSAGE = "tabbar_message";
	// 点击底部栏我的好友
	public final static String EVENT_TABBAR_FIND = "tabbar_find";
	/**
	 * Unlike the other ids this is only a prefix, so the full event id is built by concatenation
	 * before onEvent.
	 */
	public final static String EVENT_CLICK_FIND_CHANEL = "click_find_chanel_";//+频道编号_其他
	public final static String EVENT_FIND_TAG = "find_tag";// 话题搜索次数
	public final static String EVENT_FIND_AD = "find_ad";// 广告位的点击数
	public final static String EVENT_TABBAR_FEED = "tabbar_feed";
	// 曝光上传按钮的点击数
	public final static String EVENT_CLICK_ADDBUTTON = "click_addbutton";
	// 从拍照进入栏目
	public final static String EVENT_CLICK_CAMERA = "click_camera";
	// 从本地进入栏目
	public final static String EVENT_CLICK_LOCAL = "click_local";
	// 从拍视频进入栏目
	public final static String EVENT_CLICK_VIDEO = "click_video";
	// 从本机上传图片数量
	public final static String EVENT_UPLOAD_PIC = "upload_pic";
	// 从本机上传图片数量(曝光)
	public final static String EVENT_UPLOAD_PIC_ALREADY = "upload_pic_already";
	// 上传图片到服务器成功
	public final static String EVENT_UPLOAD_PIC_SUCCEED = "upload_pic_succeed";
	// 从相机上传图片成功
	public final static String EVENT_CAMERA_UPLOAD_PIC_SUCCEED = "camera_upload_pic_succeed";
	// 从本机上传视频数量
	public final static String EVENT_UPLOAD_VIDEO_ALREADY = "upload_video_already";
	// 上传视频到服务器成功
	public final static String EVENT_UPLOAD_VIDEO_SUCCEED = "upload_video_succeed";
	// 点击图片数量
	public final static String EVENT_LOOK_PIC = "look_pic";
	// 点击视频数量
	public final static String EVENT_LOOK_VIDEO = "look_video";
	// 进入个人主页次数
	public final static String EVENT_ENTER_PERSON_HOME = "enter_person_home";
	// 通过邮箱注册
	public final static String EVENT_SIGN_EMAIL = "sign_email";
	// 通过手机注册
	public final static String EVENT_SIGN_PHONE = "sign_phone";
	// 上传头像
	public final static String EVENT_UPLOAD_HEAD = "upload_head";
	// 填写资料成功的注册
	public final static String EVENT_SIGN_SUCCEED = "sign_succeed";

	/**
	 * 统计
	 */
	public static void onEvent(Context context, String info) {
		// Whatever string comes in is sent as the event id; no check ties it to the constants
		// above.
		MobclickAgent.onEvent(context, info);
	}

	/**
	 * 交互统计-启动
	 */
	public static void onResume(Context context) {
		// Pairs with onPause below; call both for the same context so the agent sees where the
		// screen's session starts and ends.
		MobclickAgent.onResume(context);
	}

	/**
	 * 交互统计-暂停
	 */
	public static void onPause(Context context) {
		// Closes the session that onResume opened for this context.
		MobclickAgent.onPause(context);
	}

}
