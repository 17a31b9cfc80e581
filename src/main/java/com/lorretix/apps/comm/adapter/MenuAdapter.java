/*
 * Feeds a menu list from MenuBean items held by the BabyTreeBaseAdapter base, which also supplies
 * mInflater, isEmpty and getItem. Rows are added one at a time through setData and drawn from the
 * bean's image and string resource ids.
 */
package com.lorretix.apps.comm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.model.MenuBean;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

/**
 * Rows of a fixed menu, one per MenuBean: its icon, its label and an arrow.
 */
public class MenuAdapter extends BabyTreeBaseAdapter<MenuBean> {

	public MenuAdapter(Context context) {
		super(context);
	}

	/**
	 * Appends one row, so rows keep the order they are added in.
	 */
	public void setData(MenuBean bean) {
		setDataLast(bean);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isEmpty()) {
			return null;
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.message_menu_item, parent, false);
		}
		MenuBean bean = getItem(position);
		((ImageView) convertView.findViewById(R.id.message_menu_item_image)).setImageResource(bean.mImageId);
		((TextView) convertView.findViewById(R.id.message_menu_item_text)).setText(bean.mTextId);
		return convertView;
	}
}
