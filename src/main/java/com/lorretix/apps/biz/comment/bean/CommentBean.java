/*
 * Holds one comment for display: the author's id, nick and avatar, the text, a baby age string and
 * the comment it answers. Setters store exactly what they are given, with nothing checked or
 * copied, so a reply refers to the very CommentBean of its parent.
 */
package com.lorretix.apps.biz.comment.bean;

import com.lorretix.apps.comm.model.Base;

/**
 * 评论. parent is the comment this one replies to, or null; unset values stay null.
 */
public class CommentBean extends Base {
	private static final long serialVersionUID = 1L;
	private String mId = null;
	private String mAvatarUrl = null;
	private String mNick = null;
	private String mUserId = null;
	private String mContent = null;
	private String mBabyAge = null;
	/**
	 * A chain of replies is walked through getParent until it returns null; a bean set as its own
	 * ancestor would make that walk endless.
	 */
	private CommentBean mParent = null;

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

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

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public void setBabyAge(String babyAge) {
		this.mBabyAge = babyAge;
	}

	public CommentBean getParent() {
		return mParent;
	}

	public void setParent(CommentBean parent) {
		this.mParent = parent;
	}
}
