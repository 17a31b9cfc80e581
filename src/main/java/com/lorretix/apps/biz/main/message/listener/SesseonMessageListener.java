/*
 * A callback for a session-message row that reports whether its text or its image was clicked,
 * along with that row's model.
 */
package com.lorretix.apps.biz.main.message.listener;

import com.lorretix.apps.comm.model.SessionMessageListBean;

public interface SesseonMessageListener {	
	void onClickTextView(SessionMessageListBean mModel);
	void onClickImageView(SessionMessageListBean mModel);
}
