/*
 * Wraps a pull-to-refresh list in a layout and drives its loading through a caller-supplied
 * listener. The listener constructor builds everything, takes the pull mode, header and adapter
 * from the listener, then starts a load at once. Each load runs DownRefreshAsyncTask, whose toNet
 * asks the listener for a DataResult and whose success or failure is passed back to it. The
 * isFirstLoading flag and the saved mMode are shared between the task and this class: on a first
 * load the list shows a loading empty view with pulling disabled, and onEndRefresh undoes both.
 */
package com.lorretix.apps.comm.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnDownUpRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;
import com.handmark.pulltorefresh.library.internal.ListFooterView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class DownUpRefreshListView extends RelativeLayout implements
		OnDownUpRefreshListener<ListView>, OnItemClickListener {
	private Context context;
	private View view;
	public PullToRefreshListView mPullRefreshListView;
	/**
	 * True until a load finishes. While it is true, a new task shows the loading view and disables
	 * pulling, and failure shows a full tip view instead of a toast.
	 */
	public boolean isFirstLoading = true;
	private AsyncTask<String, Integer, DataResult> dataAsyncTask;
	/**
	 * Pull mode saved before a first load disables pulling, and put back by failure and by
	 * onEndRefresh.
	 */
	private Mode mMode;
	private DownUpRefreshListViewListener listener;
	private ListFooterView loadingView;
	private BabyTreeBaseAdapter mBaseAdapter;

	private View tipView;
	private ImageView tipIcon;
	private TextView tipMessage;

	/**
	 * Only the superclass is set up here. Context, listener and the list stay unset, so the
	 * members below rely on the listener constructor.
	 */
	public DownUpRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DownUpRefreshListView(Context context,
			DownUpRefreshListViewListener _listener) {
		super(context);
		this.context = context;
		this.listener = _listener;
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		view = LayoutInflater.from(context)
				.inflate(R.layout.lorretix_list_view, null);
		addView(view);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		loadingView = (ListFooterView) LayoutInflater.from(context).inflate(
				R.layout.data_loading_view, null);
		loadingView.setDuration(2000);
		loadingView.setGravity(Gravity.CENTER);
		tipView = LayoutInflater.from(context).inflate(R.layout.tip_view, null);
		// Retry drops the error tip and sets isFirstLoading again, so the new task shows the
		// loading view and locks pulling just as on the first load.
		tipView.findViewById(R.id.button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mPullRefreshListView.removeOldEmptyView(tipView);
						isFirstLoading = true;
						onNetStart();
					}
				});
		tipIcon = (ImageView) tipView.findViewById(R.id.tip_icon);
		tipMessage = (TextView) tipView.findViewById(R.id.tip_message);
		// The listener's onCreate, addHead and getAdapte are each called once here, in that order,
		// before loading starts.
		mPullRefreshListView.setMode(_listener.onCreate());
		addHead(_listener.addHead());
		initAdapter(_listener.getAdapte());
		onNetStart();
	}

	public interface DownUpRefreshListViewListener {

		Mode onCreate();

		DataResult getDataResult();

		void success(DataResult result);

		boolean failure(DataResult result);

		void onItemClick(AdapterView<?> parent, View view, int position,
				long id);

		void onDownRefresh();

		void onUpRefresh();

		BabyTreeBaseAdapter getAdapte();

		View addHead();

	}

	final class DownRefreshAsyncTask extends LorretixAsyncTask {

		public DownRefreshAsyncTask(Context context) {
			super(context);
			// Runs when the task is built, before execute, so the loading view and disabled mode
			// are in place as soon as onNetStart returns.
			if(isFirstLoading) {
				mPullRefreshListView.setEmptyView(loadingView);
				mMode = mPullRefreshListView.getMode();
				mPullRefreshListView.setMode(Mode.DISABLED);
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected DataResult toNet(String... params) {
			return listener.getDataResult();
		}

		@Override
		protected void success(DataResult result) {
			// Success only clears the flag and stamps the header time. The loading view and
			// disabled mode stay until onEndRefresh or onRefresh is called.
			isFirstLoading = false;
			mPullRefreshListView.getLoadingLayoutProxy(true, false)
					.setLastUpdatedLabel(
							"上次更新于:"
									+ new SimpleDateFormat("yyyy-MM-dd HH:mm")
											.format(new Date()));
			listener.success(result);
		}

		@Override
		protected void failure(DataResult result) {
			// The class-level failure runs before isFirstLoading is cleared, because it reads the
			// flag to choose between the tip view and a toast.
			DownUpRefreshListView.this.failure(result);
			listener.failure(result);
			isFirstLoading = false;
		}

	}

	/**
	 * On a first load, swaps the loading view for a tip view whose text and icon depend on whether
	 * there is a network. On later loads, shows a toast with either a no-network text or the
	 * message from the result. Both paths end the refresh.
	 */
	protected void failure(DataResult result) {
		if(isFirstLoading) {
			mPullRefreshListView.removeOldEmptyView(loadingView);
			mPullRefreshListView.setMode(mMode);
			if (!LorretixUtil.hasNetwork(context)) {
				mPullRefreshListView.setEmptyView(getTipView(R.string.s_net_error, R.drawable.net_icon));
			} else {
				mPullRefreshListView.setEmptyView(getTipView(R.string.s_data_error, R.drawable.data_error));
			}
		} else {
			if (!LorretixUtil.hasNetwork(context)) {
				UIHelper.ToastMessage(context, context.getString(R.string.s_not_net));
			} else {
				UIHelper.ToastMessage(context, LorretixUtil.getMessage(result.message));
			}
		}
		onEndRefresh();
	}

	@Override
	public void onDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		listener.onDownRefresh();
	}

	@Override
	public void onUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		listener.onUpRefresh();
	}

	public final void setDivider(int id) {
		// An id of 0 removes the divider. Any other value is read as a drawable resource.
		if(id==0){
			mPullRefreshListView.getRefreshableView().setDivider(null);
		}else{
			mPullRefreshListView
			.getRefreshableView()
			.setDivider(
					context.getResources()
							.getDrawable(id));
		}
	}

	public final void setDividerHeight(int height) {
		mPullRefreshListView.getRefreshableView()
				.setDividerHeight(height);
	}

	private void initAdapter(BabyTreeBaseAdapter adapter) {
		mBaseAdapter = adapter;
		mPullRefreshListView.setAdapter(mBaseAdapter);
		mPullRefreshListView.setOnRefreshListener(this);
		mPullRefreshListView.setOnItemClickListener(this);
	}

	public final void onNetStart() {
		// Each call builds and starts a new task and keeps only the latest one in dataAsyncTask.
		dataAsyncTask = new DownRefreshAsyncTask(context).execute();
	}

	public final void onRefresh() {
		onEndRefresh();
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		mBaseAdapter.notifyDataSetChanged();
	}

	/**
	 * Clears the loading state and the loading empty view, completes the pull gesture, then
	 * restores the pull mode saved by the first load.
	 */
	public final void onEndRefresh() {
		mPullRefreshListView.setDataLoadingState(false);
		mPullRefreshListView.removeOldEmptyView(loadingView);
		mPullRefreshListView.onRefreshComplete();
		mPullRefreshListView.setMode(mMode);
	}

	public final void setListVisibility(int visibility) {
		mPullRefreshListView.getRefreshableView().setVisibility(visibility);
	}

	public final void clearData() {
		mBaseAdapter.clear();
	}

	public final void setData(List datas) {
		mBaseAdapter.setDataForEquals(datas);
	}

	public final void setDataLast(Object data) {
		mBaseAdapter.setDataLast(data);
	}

	public void setDataToHader(List datas) {
		mBaseAdapter.setMultitermDataToHader(datas);
	}

	public final void addHead(View v) {
		if(v != null) {
			mPullRefreshListView.getRefreshableView().addHeaderView(v);
		}
	}

	public final void removeData(int index) {
		mBaseAdapter.removeData(index);
	}

	public final void removeData(Object object) {
		mBaseAdapter.removeData(object);
	}

	public final void setSelectionFoot() {
		// Selects the position at adapter count minus one; for example, 20 items selects position
		// 19.
		mPullRefreshListView.getRefreshableView().setSelection(
				mBaseAdapter.getCount() - 1);
	}

	public final String getDialogMessage() {
		return "";
	}

	public final PullToRefreshListView getPullRefreshListView() {
		return mPullRefreshListView;
	}

	public final ListFooterView getLoadingView() {
		return loadingView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		listener.onItemClick(parent, view, position, id);
	}

	public BabyTreeBaseAdapter getBaseAdater() {
		return mBaseAdapter;
	}

	public int getCount() {
		return mBaseAdapter.getCount();
	}

	public boolean isEmpty() {
		return mBaseAdapter.isEmpty();
	}

	public LinkedList getmListItems() {
		return mBaseAdapter.getmListItems();
	}

	/**
	 * A single tip view is reused. Each call rewrites its icon and message and returns the same
	 * instance.
	 */
	public View getTipView(int stringId, int imageId) {
		tipIcon.setImageResource(imageId);
		tipMessage.setText(context.getString(stringId));
		return tipView;
	}
}
