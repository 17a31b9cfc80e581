/*
 * Hosts a pull-to-refresh scroll view and runs one load per refresh. onCreate builds a loading
 * view and a tip view, lets the subclass add its content and choose the pull mode, then starts the
 * first load through onCreateEnd. Each load is a DownRefreshAsyncTask whose toNet calls the
 * subclass's getDataResult. On success the scroll view becomes the body again and the subclass's
 * success receives the result. On failure a tip view with a retry button replaces the body.
 * firstLoading and mMode are shared by the activity and the task: they decide whether the body is
 * covered and which pull mode comes back afterwards.
 */
package com.lorretix.apps.comm.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.internal.ListFooterView;

/**
 * 带有下拉刷新，上拉加载更多的Activity
 * 
 */
public abstract class UpAndDownRefreshScrollViewActivity extends LorretixPhotoToolActivity implements PullToRefreshBase.OnDownUpRefreshListener<ScrollView> {
	/**
	 * Looked up by id in the body layout named by getBodyView.
	 */
	private PullToRefreshScrollView mPullToRefreshScrollView;
	protected LayoutInflater inflater;

	private View tipView;
	private ImageView tipIcon;
	private TextView tipMessage;
	private ListFooterView loadingView;
	/**
	 * While true (until a load succeeds, and again on a retry from the tip view), each new
	 * DownRefreshAsyncTask replaces the body with the loading view and disables pulling until
	 * onEndRefresh restores the mode.
	 */
	private boolean firstLoading = true;
	/**
	 * Holds only the most recent task; onNetStart replaces it without touching an earlier one.
	 */
	private AsyncTask<String, Integer, DataResult> dataAsyncTask;
	/**
	 * Read back after setMode so onEndRefresh can restore the subclass's mode once a first load
	 * has set it to DISABLED.
	 */
	private PullToRefreshBase.Mode mMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.center_scroll);

		inflater = LayoutInflater.from(this);
		loadingView = (ListFooterView) inflater.inflate(R.layout.data_loading_view, null);
		loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loadingView.setDuration(2000);
		loadingView.setGravity(Gravity.CENTER);
		// The animation is started once here and runs whenever the loading view is shown as the
		// body.
		loadingView.startAnimation();

		tipView = LayoutInflater.from(this).inflate(R.layout.tip_view, null);
		tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Retry sets firstLoading so the new task covers the tip view with the loading view again.
		tipView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				firstLoading = true;
				onNetStart();
			}
		});
		tipIcon = (ImageView) tipView.findViewById(R.id.tip_icon);
		tipMessage = (TextView) tipView.findViewById(R.id.tip_message);

		// The subclass adds its content before the mode is set and before any load starts.
		addView();

		// This calls the abstract no-argument onCreate, not the lifecycle method, to get the
		// initial pull mode.
		mPullToRefreshScrollView.setMode(onCreate());
		mMode = mPullToRefreshScrollView.getMode();

		// By default this starts the first load at once; a subclass can override it to defer or
		// skip that load.
		onCreateEnd();
	}

	@Override
	public int getBodyView() {
		return R.layout.myscrollview_activity;
	}

	@Override
	public void onDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		onNetStart();
	}

	/**
	 * Pulling up does nothing unless a subclass overrides this.
	 */
	@Override
	public void onUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
	}

	protected void onCreateEnd() {
		onNetStart();
	}

	/**
	 * The task constructor swaps the body when firstLoading is set, so this must run on the UI
	 * thread. execute gets no arguments, so toNet's args are empty.
	 */
	protected final void onNetStart() {
		dataAsyncTask = new DownRefreshAsyncTask(this);

		dataAsyncTask.execute();
	}

	protected String getDialogMessage() {
		return "";
	}

	public PullToRefreshScrollView getPullToRefreshScrollView() {
		return mPullToRefreshScrollView;
	}

	/**
	 * Undoes onPreExecute's loading flag and the DISABLED mode from a first load, then ends the
	 * refresh indicator.
	 */
	protected final void onEndRefresh() {
		mPullToRefreshScrollView.setDataLoadingState(false);
		mPullToRefreshScrollView.setMode(mMode);
		mPullToRefreshScrollView.onRefreshComplete();
	}

	/**
	 * The same tip view is reused, so each call overwrites its icon and text; message is a string
	 * resource id.
	 */
	public View getTipView(int message, int icon) {
		tipIcon.setImageResource(icon);
		tipMessage.setText(getString(message));

		return tipView;
	}

	final class DownRefreshAsyncTask extends LorretixAsyncTask {

		public DownRefreshAsyncTask(Context context) {
			super(context);

			// This runs inside onNetStart, before execute, so the loading view is already in place
			// when the task starts.
			if (firstLoading) {
				cleanBadyView(loadingView);
				mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stays set until onEndRefresh clears it, in both success and failure.
			mPullToRefreshScrollView.setDataLoadingState(true);
		}

		@Override
		protected DataResult toNet(String... args) {

			// The args are ignored; the subclass supplies the whole result.
			return getDataResult();
		}

		@Override
		protected void success(DataResult dataResult) {
			// The scroll view goes back in as the body, and pulling is restored, before the
			// subclass gets the result. Only success ends first-load mode, so later pulls keep the
			// content.
			firstLoading = false;
			cleanBadyView(getPullToRefreshScrollView());
			onEndRefresh();

			UpAndDownRefreshScrollViewActivity.this.success(dataResult);
		}

		/**
		 * firstLoading keeps its value here. A failed pull refresh therefore also replaces the
		 * content with the tip view, and only the retry button sets the flag again.
		 */
		@Override
		protected void failure(DataResult dataResult) {
			onEndRefresh();
			if (!LorretixUtil.hasNetwork(mContext)) {
				cleanBadyView(getTipView(R.string.s_not_net, R.drawable.net_icon));
			} else {
				cleanBadyView(getTipView(R.string.s_data_error, R.drawable.data_error));
			}
		}

		@Override
		protected String getDialogMessage() {
			return UpAndDownRefreshScrollViewActivity.this.getDialogMessage();
		}

	}

	/**
	 * Called once, during onCreate(Bundle); the returned mode is what onEndRefresh restores.
	 */
	protected abstract PullToRefreshBase.Mode onCreate();

	protected abstract void addView();

	protected abstract DataResult getDataResult();

	protected abstract void success(DataResult dataResult);
}
