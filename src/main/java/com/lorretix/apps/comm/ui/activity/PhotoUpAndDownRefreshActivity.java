/*
 * Adds helpers to the paged list screen: item lookups that delegate to mBaseAdapter, position
 * mapping that skips header rows, and one shared failure view that is reused as a tip with a
 * configurable button. The retry path takes that view out of the list, switches back to
 * first-loading mode and starts the network load again.
 */
package com.lorretix.apps.comm.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.home.R;

import java.util.LinkedList;

/**
 * Paged pull-to-refresh list of T items, with the photo menu of LorretixPhotoToolActivity. Adds
 * to UpAndDownRefreshListViewActivity the item access and the tip view the list screens use.
 */
public abstract class PhotoUpAndDownRefreshActivity<T> extends UpAndDownRefreshListViewActivity<T> {

	/**
	 * A tip a subclass shows somewhere of its own (e.g. under the list header).
	 */
	protected View mTipView;

	/**
	 * Retry as after a failed first load: the loading view shows again while the list reloads.
	 */
	private final View.OnClickListener mRetryListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The failure view is removed first, so it is no longer the list's empty view while
			// the reload runs.
			getPullRefreshListView().removeOldEmptyView(getfailure());
			setFirsLoading(true);
			onNetStart();
		}
	};

	/**
	 * The tip view with a message and an icon and no button. There is one tip view, the one a
	 * failed first load shows, so each call rewrites the tip already shown.
	 */
	public View getTipView(int msgRes, int iconRes) {
		View tipView = getTipView(msgRes, iconRes, 0, null);
		// Hidden after the call because the four-argument form always makes the button visible.
		tipView.findViewById(R.id.button).setVisibility(View.GONE);
		return tipView;
	}

	/**
	 * The tip view with a message, an icon and a button that reloads the list.
	 */
	public View getTipView(int msgRes, int iconRes, int buttonTextRes) {
		return getTipView(msgRes, iconRes, buttonTextRes, null);
	}

	/**
	 * The tip view with a message, an icon (0 for none) and a button with its own click
	 * listener (null reloads the list).
	 */
	public View getTipView(int msgRes, int iconRes, int buttonTextRes, View.OnClickListener listener) {
		View tipView = getfailure();
		ImageView icon = (ImageView) tipView.findViewById(R.id.tip_icon);
		if (iconRes == 0) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setImageResource(iconRes);
			icon.setVisibility(View.VISIBLE);
		}
		((TextView) tipView.findViewById(R.id.tip_message)).setText(msgRes);
		Button button = (Button) tipView.findViewById(R.id.button);
		// A zero text id keeps the button's current text.
		if (buttonTextRes != 0) {
			button.setText(buttonTextRes);
		}
		// Because the tip view is shared, each call replaces the click listener set by the
		// previous call.
		button.setOnClickListener(listener == null ? mRetryListener : listener);
		button.setVisibility(View.VISIBLE);
		tipView.setVisibility(View.VISIBLE);
		return tipView;
	}

	/**
	 * The item a list row shows; position counts the list's header rows, as onItemClick gives it.
	 * Null for a header, footer or an empty list.
	 */
	@SuppressWarnings("unchecked")
	public T getData(int position) {
		// With one header row, position 0 gives index -1 and so null, position 1 gives item 0, and
		// position 1 plus getCount(), a footer row, is past the end and also gives null.
		int index = position - getPullRefreshListView().getRefreshableView().getHeaderViewsCount();
		if (index < 0 || index >= getCount()) {
			return null;
		}
		return (T) mBaseAdapter.getItem(index);
	}

	public int getCount() {
		return mBaseAdapter.getCount();
	}

	public boolean isEmpty() {
		return mBaseAdapter.isEmpty();
	}

	@SuppressWarnings("unchecked")
	public LinkedList<T> getmListItems() {
		return mBaseAdapter.getmListItems();
	}

	public void notifyDataSetChanged() {
		mBaseAdapter.notifyDataSetChanged();
	}

	/**
	 * Puts one item at the top of the list; onRefresh shows it.
	 */
	@SuppressWarnings("unchecked")
	public void setDataFirst(T data) {
		mBaseAdapter.setDataFirst(data);
	}

	/**
	 * Puts the items, in their order, at the top of the list; onRefresh shows them.
	 */
	public void setMultitermDataToHader(LinkedList<T> datas) {
		// Delegates to setDataToHader, so both names add items at the top in the same way.
		setDataToHader(datas);
	}
}
