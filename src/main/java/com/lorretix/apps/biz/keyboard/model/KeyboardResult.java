/*
 * Carries the outcome of the text input screen back to its caller: the typed text, an image path
 * and a status code. Status starts at 0, so a result whose status is never set reads as sent.
 */
package com.lorretix.apps.biz.keyboard.model;

import com.lorretix.apps.comm.model.Base;

/**
 * What KeyboardActivity hands back: the text, the picked image path and the status (0 sent,
 * 1 send failed, 2 closed without sending).
 */
public class KeyboardResult extends Base {
	private static final long serialVersionUID = 1L;
	private String mContent = null;
	private String mImagePath = null;
	private int mStatus = 0;

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public void setImagePath(String imagePath) {
		this.mImagePath = imagePath;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		this.mStatus = status;
	}
}
