package com.lorretix.apps.comm.widget.listener;

/**
 * Told by MyScrollLayout when the user swipes on past its last page.
 */
public interface OnViewChangeListener {
	/**
	 * @param page index of the page the swipe asked for (the page count, one past the last)
	 */
	void OnViewChange(int page);
}
