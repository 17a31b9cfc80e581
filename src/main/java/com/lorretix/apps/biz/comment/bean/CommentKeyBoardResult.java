/*
 * Extends KeyboardResult with one extra comment id, which stays null until setCommentId is called.
 */
package com.lorretix.apps.biz.comment.bean;

import com.lorretix.apps.biz.keyboard.model.KeyboardResult;

public class CommentKeyBoardResult extends KeyboardResult {

	private static final long serialVersionUID = -7180592284538471691L;

	private String mCommentId = null;

	public String getCommentId() {
		return mCommentId;
	}

	public void setCommentId( String mCommentId ) {
		this.mCommentId = mCommentId;
	}
}
