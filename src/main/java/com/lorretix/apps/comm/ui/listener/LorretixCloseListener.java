/*
 * Two close-handling hooks, one at create time, one at destroy.
 */
package com.lorretix.apps.comm.ui.listener;

/**
 * 退出时的处理
 */
public interface LorretixCloseListener {
	void onCloseCreate();

	void onCloseDestroy();
}
