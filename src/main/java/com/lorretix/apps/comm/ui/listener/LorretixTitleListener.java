/*
 * Contract for a screen with its own title bar: body layout, title text, and setup of both buttons
 * and the title view.
 */
package com.lorretix.apps.comm.ui.listener;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 自定义title的基础
 */
public interface LorretixTitleListener {
	int getBodyView();

	/**
	 * 显示title的内容
	 */
	String getTitleString();

	void setLeftButton(Button button);

	void setRightButton(Button button);

	void setTitleView(LinearLayout titleView);
}
