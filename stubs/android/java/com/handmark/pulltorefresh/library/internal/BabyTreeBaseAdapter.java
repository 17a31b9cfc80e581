// Stand-in for BabyTreeBaseAdapter, the app's own list adapter base kept in its modified copy of the handmark pull-to-refresh library.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the rows of a list in a LinkedList; subclasses build the row views. The data methods only
 * change the rows: the caller calls notifyDataSetChanged (or its screen's onRefresh) afterwards.
 */
public abstract class BabyTreeBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	private final LinkedList<T> mListItems = new LinkedList<T>();

	public BabyTreeBaseAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	public T getItem(int position) {
		return mListItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEmpty() {
		return mListItems.isEmpty();
	}

	public LinkedList<T> getmListItems() {
		return mListItems;
	}

	public void clear() {
		mListItems.clear();
	}

	/** Appends the rows of one page; a refresh calls clear() first. The list itself is not kept. */
	public void setData(List<T> data) {
		mListItems.addAll(data);
	}

	/** Appends only the rows not already present (compared with equals). */
	public void setDataForEquals(List<T> data) {
		for (T item : data) {
			if (!mListItems.contains(item)) {
				mListItems.add(item);
			}
		}
	}

	public void setDataFirst(T item) {
		mListItems.addFirst(item);
	}

	public void setDataLast(T item) {
		mListItems.addLast(item);
	}

	/** Puts the rows, in their order, before the present ones. */
	public void setMultitermDataToHader(List<T> data) {
		mListItems.addAll(0, data);
	}

	public void removeData(int position) {
		mListItems.remove(position);
	}

	public void removeData(Object item) {
		mListItems.remove(item);
	}
}
