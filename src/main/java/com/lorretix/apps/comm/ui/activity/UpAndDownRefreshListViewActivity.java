/*
 * Base activity for a pull-to-refresh list whose first load runs in a background task and whose
 * later pulls are passed to subclass hooks. onCreate finds the list, inflates a loading view and a
 * tip view with a retry button, takes the pull mode and adapter from subclass hooks, and then
 * starts the first load through onCreateEnd. While isFirstLoading is true, the loading view stands
 * in as the list's empty view and pull gestures are ignored. A successful task clears the flag; a
 * failure leaves it set and shows the tip view instead. Subclasses fill the adapter with the data
 * helpers and finish each pull with onRefresh or onEndRefresh.
 */
package com.lorretix.apps.comm.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;
import com.handmark.pulltorefresh.library.internal.ListFooterView;

import java.util.List;

public abstract class UpAndDownRefreshListViewActivity<T> extends LorretixPhotoToolActivity implements
		PullToRefreshBase.OnDownUpRefreshListener<ListView>, AdapterView.OnItemClickListener {

	protected BabyTreeBaseAdapter mBaseAdapter;
	/**
	 * Gates pull gestures: onDownToRefresh and onUpToRefresh do nothing while it is true. Only a
	 * successful task clears it, while the retry button and setFirsLoading can set it again.
	 */
	private boolean isFirstLoading = true;
	private PullToRefreshListView mPullRefreshListView;
	private ListFooterView loadingView;
	public View netView;
	private AsyncTask<String, Integer, DataResult> dataAsyncTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		LayoutInflater inflater = LayoutInflater.from(this);
		loadingView = (ListFooterView) inflater.inflate(R.layout.data_loading_view, null);
		loadingView.setDuration(2000);
		loadingView.setGravity(Gravity.CENTER);

		netView = inflater.inflate(R.layout.tip_view, null);
		Button btn = (Button) netView.findViewById(R.id.button);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry removes the tip view and sets the flag back to true. This makes the new
				// task's constructor show the loading view again.
				mPullRefreshListView.removeOldEmptyView(netView);
				isFirstLoading = true;
				onNetStart();
			}
		});
		// The no-argument onCreate hook supplies the pull mode, and it runs before the adapter and
		// listeners are attached.
		mPullRefreshListView.setMode(onCreate());
		initAdapter(getAdapte());
		onCreateEnd();

	}

	private void initAdapter(BabyTreeBaseAdapter baseAdapter) {
		mBaseAdapter = baseAdapter;
		mPullRefreshListView.setAdapter(mBaseAdapter);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
	}


	protected abstract BabyTreeBaseAdapter getAdapte();

	/**
	 * 设置分割线
	 * 
	 * @param dividerd
	 *            如果为0表示无分割线
	 * */
	protected final void setDivider(int dividerd) {
		// A zero resource id removes the divider. Any other value is loaded as a drawable
		// resource.
		if(dividerd == 0)
			mPullRefreshListView.getRefreshableView().setDivider(null);
		else
			mPullRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(dividerd));
	}

	protected final void setDividerHeight(int dividerheight) {
		mPullRefreshListView.getRefreshableView().setDividerHeight(dividerheight);
	}

	/** 设置是否是第一次刷新 */
	protected final void setFirsLoading(boolean firstLoading) {
		isFirstLoading = firstLoading;
	}

	protected abstract DataResult getDataResult();

	@Override
	public void onDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isFirstLoading) {
			onDownRefresh();

		}
	}

	@Override
	public void onUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!isFirstLoading) {
			onUpRefresh();
		}
	}

	/** 初始化结束 */
	protected void onCreateEnd() {
		onNetStart();
	}

	/** 数据开始 */
	protected final void onNetStart() {
		// A new task is built on each call, and its constructor runs here. dataAsyncTask holds
		// only the most recent task.
		dataAsyncTask = new DownRefreshAsyncTask(this);
		dataAsyncTask.execute();
	}

	/**
	 * Refreshes the adapter and ends the pull gesture, but unlike onEndRefresh it leaves the
	 * list's data loading state unchanged.
	 */
	protected final void onRefresh() {
		mPullRefreshListView.removeOldEmptyView(loadingView);
		mBaseAdapter.notifyDataSetChanged();
		mPullRefreshListView.onRefreshComplete();
	}

	protected final void setListVisibility(int visibility) {
		mPullRefreshListView.getRefreshableView().setVisibility(visibility);
	}

	protected final void onEndRefresh() {
		mPullRefreshListView.removeOldEmptyView(loadingView);
		mPullRefreshListView.setDataLoadingState(false);
		mPullRefreshListView.onRefreshComplete();
		// The adapter is notified after the pull has been marked complete, whereas onRefresh
		// notifies it before.
		mBaseAdapter.notifyDataSetChanged();

	}

	/** 清除adapter里面的数据 */
	protected final void clearData() {
		mBaseAdapter.clear();
	}

	/*** 设置数据 */
	@SuppressWarnings("unchecked")
	protected final void setData(@SuppressWarnings("rawtypes") List datas) {
		mBaseAdapter.setData(datas);
	}

	@SuppressWarnings("unchecked")
	public void setDataLast(Object data) {
		mBaseAdapter.setDataLast(data);
	}

	@SuppressWarnings("unchecked")
	public void setDataToHader(List datas) {
		mBaseAdapter.setMultitermDataToHader(datas);
	}

	public void addHead(View view) {
		mPullRefreshListView.getRefreshableView().addHeaderView(view);
	}

	public void removeData(int index) {

		mBaseAdapter.removeData(index);
	}

	@SuppressWarnings("unchecked")
	public void removeData(Object object) {
		mBaseAdapter.removeData(object);

	}

	protected abstract void onDownRefresh();

	protected abstract void onUpRefresh();

	protected abstract PullToRefreshBase.Mode onCreate();

	final class DownRefreshAsyncTask extends LorretixAsyncTask {
		boolean isb = true;

		public DownRefreshAsyncTask(Context context) {
			super(context);
			// Runs when the task is constructed, before it executes, so the loading view is in
			// place as soon as the load starts. Later loads skip it.
			if (isFirstLoading) {
				mPullRefreshListView.setEmptyView(loadingView);
				netView.setVisibility(View.GONE);
			}
		}

		@Override
		protected DataResult toNet(String... params) {
			// The request itself comes from the subclass through getDataResult.
			return getDataResult();
		}

		@Override
		protected void success(DataResult dataResult) {
			// Clearing the flag before calling the subclass's success lets pull gestures reach
			// onDownRefresh and onUpRefresh from now on.
			isFirstLoading = false;
			netView.setVisibility(View.GONE);
			UpAndDownRefreshListViewActivity.this.success(dataResult);
		}

		@Override
		protected void failure(DataResult dataResult) {
			UpAndDownRefreshListViewActivity.this.failure(dataResult);
		}

		@Override
		protected String getDialogMessage() {
			return UpAndDownRefreshListViewActivity.this.getDialogMessage();
		}
	}

	protected abstract void success(DataResult dataResult);

	protected void failure(DataResult dataResult) {
		// An empty message is replaced with a default text, so the first-load tip or toast has
		// text to show.
		if (dataResult.message.equalsIgnoreCase("")) {
			dataResult.message = "加载失败";
		}
		// A first-load failure shows netView and its retry button in place of the list. Later
		// failures only show a toast with the result's message.
		if (isFirstLoading) {
			mPullRefreshListView.removeOldEmptyView(loadingView);
			mPullRefreshListView.setEmptyView(netView);
		} else {
			Toast.makeText(this, dataResult.message, Toast.LENGTH_SHORT).show();
		}
		// Runs in both branches, removing the loading view, resetting the loading state and ending
		// any pull in progress.
		onEndRefresh();
	}

	protected String getDialogMessage() {
		return "";
	}

	@Override
	public int getBodyView() {
		return R.layout.lorretix_list_view;
	}

	public void setSelectionFoot() {
		// Scrolls to the last adapter row. With an empty adapter, the position passed is -1.
		mPullRefreshListView.getRefreshableView().setSelection((mBaseAdapter.getCount()-1));
	}
	
	public PullToRefreshListView getPullRefreshListView() {
		return mPullRefreshListView;
	
	}
	
	public ListFooterView getLoadingView() {
		return loadingView;
	}
	
	public View getfailure() {
		return netView;
	
	}
}
