// Stand-in for PullToRefreshListView of the app's modified copy of the handmark pull-to-refresh library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its first row or up at its last row. Empty views
 * are laid over the list and stay until removeOldEmptyView takes them away.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * In this stub the attrs are ignored, so list attributes from the layout XML never reach the
	 * ListView. The handmark library builds its inner list from those attrs.
	 */
	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int childCount = list.getChildCount();
		if (list.getCount() == 0 || childCount == 0) {
			return true;
		}
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(childCount - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/**
	 * Lays the view over the list and makes it the list's empty view: it shows, in place of the
	 * list, while the adapter is empty. Empty views added before stay until removeOldEmptyView.
	 */
	public void setEmptyView(View emptyView) {
		FrameLayout wrapper = getRefreshableViewWrapper();
		if (emptyView.getParent() != wrapper) {
			if (emptyView.getParent() instanceof ViewGroup) {
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			wrapper.addView(emptyView, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		getRefreshableView().setEmptyView(emptyView);
	}

	/**
	 * Takes away a view added by setEmptyView. When it was the list's empty view, the list has
	 * none any more and shows even when empty.
	 */
	public void removeOldEmptyView(View emptyView) {
		getRefreshableViewWrapper().removeView(emptyView);
		if (getRefreshableView().getEmptyView() == emptyView) {
			getRefreshableView().setEmptyView(null);
		}
	}
}
