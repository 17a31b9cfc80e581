/*
 * Adds an article id and type to a comment, so a message can refer to the item it was made on.
 */
package com.lorretix.apps.biz.main.message.model;

import com.lorretix.apps.biz.comment.bean.CommentBean;

/**
 * 消息---评论
 */
public class MessageCommentBean extends CommentBean {
	private static final long serialVersionUID = -7938242491969779775L;
	private String mArticleId = null;
	private String mArticleType = null;

	public String getArticleId() {
		return mArticleId;
	}

	public void setArticleId(String articleId) {
		this.mArticleId = articleId;
	}

	public String getArticleType() {
		return mArticleType;
	}

	public void setArticleType(String articleType) {
		this.mArticleType = articleType;
	}

	/**
	 * Only the type "photo" counts as a picture, and any other value returns false. A null type
	 * throws.
	 */
	public boolean isPicture() {
		return mArticleType.equals("photo");
	}
}
