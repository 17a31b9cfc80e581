/*
 * Carries a user's profile as public fields, almost all strings that default to empty so readers
 * can use them without null checks. Counts and flags are kept as strings too. The nested
 * unread_msg starts as a fresh UnreadMsgBean, while photoList has no default. toString renders
 * only a subset of the fields.
 */
package com.lorretix.apps.biz.user.model;

import com.lorretix.apps.comm.model.Base;

import java.util.List;

/**
 * 用户信息Bean
 */
public class UserInfoBean extends Base {

	public String nickname = "";

	public String babyname = "";

	public String babygender = "";

	public String babybirthday = "";

	public String hasbaby = "";

	public String avatar_url = "";
	
	public String black_ground_img = "";

	public String is_followed = "";

	public String point = "";

	public String location_id = "";

	public String location_name = "";

	public String description = "";

	public String post_count = "";

	public String reply_count = "";

	public String collection_count = "";

	public String journal_count = "";

	public String photo_count = "";

	public String followed_count = "";

	public String follower_count = "";
	
	public String friend_count = "";
	
	public String join_group_count = "";

	public String gender = "";

	public UnreadMsgBean unread_msg = new UnreadMsgBean();

	/**
	 * photoList stays null until it is assigned, unlike the other fields, so callers must check it
	 * before iterating.
	 */
	public List<PhotoBean> photoList;

	public String registration_active = "";
	
	/**
	 * This is the only string field with a non-empty default, "1" instead of "".
	 */
	public String has_change_avatar = "1";
	
	public String fruit_total = "";

	public String push_switch = "";
	
	public String can_modify_nickname = "";

	/**
	 * babyname, babygender, black_ground_img, fruit_total, push_switch and can_modify_nickname are
	 * not included, and a null photoList prints as the text null.
	 */
	@Override
	public String toString() {
		return "UserInfoBean [nickname=" + nickname + ", babybirthday="
				+ babybirthday + ", hasbaby=" + hasbaby + ", avatar_url="
				+ avatar_url + ", is_followed=" + is_followed + ", point="
				+ point + ", location_id=" + location_id + ", location_name="
				+ location_name + ", description=" + description
				+ ", post_count=" + post_count + ", reply_count="
				+ reply_count + ", collection_count=" + collection_count
				+ ", journal_count=" + journal_count + ", photo_count="
				+ photo_count + ", followed_count=" + followed_count
				+ ", follower_count=" + follower_count + ", join_group_count="
				+ join_group_count + ", gender=" + gender + ", unread_msg="
				+ unread_msg + ", photoList=" + photoList
				+ ", registration_active=" + registration_active
				+ ", has_change_avatar=" + has_change_avatar + "]";
	}

}
