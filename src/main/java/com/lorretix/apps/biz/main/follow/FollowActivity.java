/*
 * Shows the follow feed as a pull-to-refresh list. The base activity asks getDataResult for a page
 * and passes the reply to success. The fields page and ts carry state between those calls: page
 * advances only after a non-empty page arrives, and ts keeps the last nonzero server timestamp. A
 * pull-down refresh clears ts, so the next request sends an empty start date. An empty first page
 * shows a tip that leads to friend search, while an empty later page shows a toast.
 */
package com.lorretix.apps.biz.main.follow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.lorretix.apps.biz.main.MainBaseActivity;
import com.lorretix.apps.biz.main.follow.ctr.FollowController;
import com.lorretix.apps.biz.personal.SearchFriendActivity;
import com.lorretix.apps.comm.adapter.TreeAdaper;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

import java.util.List;

public class FollowActivity extends MainBaseActivity {
	private Long ts = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Records the tab statistic before the base resume runs.
		StatisticsUtil.onEvent(this, "tabbar_feed");
		super.onResume();
	}

	@Override
	protected PullToRefreshBase.Mode onCreate() {
		setDivider(R.drawable.trans);
		setDividerHeight(10);
		return super.onCreate();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void setLeftButton(Button left_btn) {
		left_btn.setVisibility(View.GONE);
	}

	@Override
	public String getTitleString() {
		return getString(R.string.follow);
	}

	@Override
	protected BabyTreeBaseAdapter<TreeBean> getAdapte() {
		return new TreeAdaper(mContext, R.layout.follow_list_item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void success(DataResult result) {

		List<TreeBean> list = (List<TreeBean>) result.data;
		// A zero timestamp from the server keeps the old value. For example, with ts at 500 and a
		// reply of 0, ts stays 500.
		ts = result.lastTimestamp == 0 ? ts : result.lastTimestamp;
		// The first page replaces the existing rows rather than adding to them.
		if (page == 1) {
			clearData();
		}

		if (list.size() != 0) {
			// Page moves on only when rows arrived, so an empty reply asks for the same page again
			// next time.
			page++;
			setData(list);
		} else {
			if (page == 1) {
				// The empty-view tip is set only when a network is present.
				if (LorretixUtil.hasNetwork(this)) {
					tipView = getTipView(R.string.s_no_friends, 0,
							R.string.s_personal_find, new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									SearchFriendActivity.launch(mContext);
								}
							});
					getPullRefreshListView().setEmptyView(tipView);
				}

			} else {
				UIHelper.ToastMessage(mContext, "抱歉哦，没有更多数据了");
			}

		}
		// Runs after every branch, including empty pages.
		onRefresh();
	}

	@Override
	protected void onDownRefresh() {
		// Cleared before the base refresh so that getDataResult sends an empty start date.
		ts = 0L;
		super.onDownRefresh();
	}

	private View tipView = null;

	@Override
	protected DataResult getDataResult() {

		// Sends page as the start value, with a fixed limit of "10" and type "all". The user id
		// and end date are passed as null.
		return FollowController.getFollowEvent(getLoginString(), null,
				ts == 0 ? "" : "" + ts, null, page + "", "10", "all");
	}

	@Override
	public void phraze(View v) {
		// Records the like statistic, then delegates to the base handler.
		StatisticsUtil.onEvent(mContext, "tabbar_feed_support");
		super.phraze(v);
	}

	@Override
	public void getComment(View v) {
		// Records the comment statistic, then delegates.
		StatisticsUtil.onEvent(mContext, "tabbar_feed_comment");
		super.getComment(v);
	}

}
