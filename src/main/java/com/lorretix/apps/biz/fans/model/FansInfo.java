/*
 * Holds one user entry from the follow lists: avatar URL, nickname, baby age, user id and a
 * follow-status code that defaults to not-followed. isFollowed treats following and mutual follow
 * as followed, so in the adapter fans-only and not-followed entries show the add label.
 */
package com.lorretix.apps.biz.fans.model;

import com.lorretix.apps.comm.model.Base;

public class FansInfo extends Base {
	
	private static final long serialVersionUID = 1826255367287675690L;
	
	/**
	 * 互粉
	 */
	public static final int FOLLOW_STATUS_FOLLOW_EACH_OTHER = 1;
	/**
	 * 关注
	 */
	public static final int FOLLOW_STATUS_FOLLOWING = 2;
	/**
	 * 粉丝
	 */
	public static final int FOLLOW_STATUS_FANS = 3;
	/**
	 * 未关注
	 */
	public static final int FOLLOW_STATUS_NOT_FOLLOW = 4;
	/**
	 * 头像地址
	 */
	private String mAvatarUrl = null;
	/**
	 * 昵称
	 */
	private String mNick = null;
	/**
	 * 关注状态
	 */
	private int mFollowStatus = FOLLOW_STATUS_NOT_FOLLOW;
	
	/**
	 * 宝宝年龄
	 */
	private String mBabyAge = null;
	
	/**
	 * 用户ID
	 */
	private String mUserId = null;
	

	public String getAvatarUrl() {
		return mAvatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.mAvatarUrl = avatarUrl;
	}

	public String getNick() {
		return mNick;
	}

	public void setNick(String nick) {
		this.mNick = nick;
	}

	/**
	 * For example, status 2 or 1 gives true, while 3, 4 and any other code, such as 0, give false.
	 */
	public boolean isFollowed() {
		return FOLLOW_STATUS_FOLLOWING == mFollowStatus || FOLLOW_STATUS_FOLLOW_EACH_OTHER == mFollowStatus;
	}

	/**
	 * Any int is accepted; codes outside 1 to 4 behave like not-followed in isFollowed.
	 */
	public void setFollowStatus(int followStatus) {
		this.mFollowStatus = followStatus;
	}

	public String getBabyAge() {
		return mBabyAge;
	}

	public void setBabyAge(String babyAge) {
		this.mBabyAge = babyAge;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}
	
}
