// Stand-in for PullToRefreshBase of the app's modified copy of the handmark pull-to-refresh library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container around a scrollable view. Dragging down while the view shows its top, or
 * up while it shows its bottom, by more than a threshold and then lifting the finger starts a
 * refresh: the listener's onDownToRefresh or onUpToRefresh is called once, and no further pull
 * is taken until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The pull directions that start a refresh. */
	public static enum Mode {
		/** No pull starts a refresh. */
		DISABLED,
		/** Pulling down at the top and pulling up at the bottom both start a refresh. */
		BOTH
	}

	/** Receives the refreshes started by pulling. */
	public interface OnDownUpRefreshListener<V extends View> {
		/** The view was pulled down at its top. */
		void onDownToRefresh(PullToRefreshBase<V> refreshView);

		/** The view was pulled up at its bottom. */
		void onUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Distance in dip the finger must travel past the edge before lifting it refreshes. */
	private static final int PULL_THRESHOLD_DIP = 60;

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = -1;

	private final T mRefreshableView;
	private final FrameLayout mRefreshableViewWrapper;
	private final TextView mHeaderView;
	private final TextView mFooterView;
	private final int mTouchSlop;
	private final int mPullThreshold;

	private Mode mMode = Mode.BOTH;
	private OnDownUpRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing;
	private boolean mDataLoading;
	private CharSequence mHeaderLabel;
	private CharSequence mFooterLabel;

	private float mInitialX;
	private float mInitialY;
	private int mPull = PULL_NONE;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullThreshold = (int) (PULL_THRESHOLD_DIP * context.getResources().getDisplayMetrics().density + 0.5f);

		mHeaderView = createIndicator(context);
		mFooterView = createIndicator(context);
		mRefreshableView = createRefreshableView(context, attrs);
		mRefreshableViewWrapper = new FrameLayout(context);
		mRefreshableViewWrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// super.addView: subclasses may send their own addView calls into the refreshable view.
		super.addView(mHeaderView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(mRefreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooterView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView createIndicator(Context context) {
		TextView indicator = new TextView(context);
		indicator.setGravity(Gravity.CENTER);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		indicator.setPadding(padding, padding, padding, padding);
		indicator.setVisibility(GONE);
		return indicator;
	}

	/** Creates the view that is scrolled and refreshed. Called once, from the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its first content, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** True when the refreshable view shows its last content, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	/** The frame that holds the refreshable view; extra views laid over it go here. */
	protected final FrameLayout getRefreshableViewWrapper() {
		return mRefreshableViewWrapper;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setOnRefreshListener(OnDownUpRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** Ends the running refresh: the indicator goes away and the next pull is taken again. */
	public final void onRefreshComplete() {
		mRefreshing = false;
		hideIndicators();
	}

	/** While the owner loads data, pulls start no refresh. */
	public final void setDataLoadingState(boolean loading) {
		mDataLoading = loading;
	}

	/**
	 * Gives access to the texts of the pull-down indicator (includeStart) and/or the pull-up
	 * indicator (includeEnd).
	 */
	public final LoadingLayoutProxy getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		return new LoadingLayoutProxy(includeStart, includeEnd);
	}

	/** Sets texts of the indicators chosen in getLoadingLayoutProxy. */
	public final class LoadingLayoutProxy {
		private final boolean mIncludeStart;
		private final boolean mIncludeEnd;

		LoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
			mIncludeStart = includeStart;
			mIncludeEnd = includeEnd;
		}

		/** The second line of the indicator, e.g. when the data was last updated. */
		public void setLastUpdatedLabel(CharSequence label) {
			if (mIncludeStart) {
				mHeaderLabel = label;
			}
			if (mIncludeEnd) {
				mFooterLabel = label;
			}
		}
	}

	private boolean canStartPull() {
		return mMode != Mode.DISABLED && !mRefreshing && !mDataLoading && isEnabled();
	}

	/** Decides on a move whether this gesture has become a pull, and in which direction. */
	private void checkForPull(MotionEvent event) {
		float dx = event.getX() - mInitialX;
		float dy = event.getY() - mInitialY;
		if (!canStartPull() || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
			return;
		}
		if (dy > 0 && isReadyForPullStart()) {
			mPull = PULL_DOWN;
		} else if (dy < 0 && isReadyForPullEnd()) {
			mPull = PULL_UP;
		}
	}

	private boolean isPastThreshold(MotionEvent event) {
		return (event.getY() - mInitialY) * mPull >= mPullThreshold;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialX = event.getX();
			mInitialY = event.getY();
			mPull = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPull == PULL_NONE) {
				checkForPull(event);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mPull = PULL_NONE;
			break;
		default:
			break;
		}
		return mPull != PULL_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child takes the touch, e.g. over an empty view: keep the gesture
			// so that it can still become a pull.
			mInitialX = event.getX();
			mInitialY = event.getY();
			mPull = PULL_NONE;
			return canStartPull();
		case MotionEvent.ACTION_MOVE:
			if (mPull == PULL_NONE) {
				checkForPull(event);
			}
			if (mPull != PULL_NONE) {
				showIndicator(isPastThreshold(event) ? "松开刷新" : (mPull == PULL_DOWN ? "下拉刷新" : "上拉加载更多"));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mPull != PULL_NONE && canStartPull() && isPastThreshold(event)) {
				startRefresh(mPull);
			} else if (!mRefreshing) {
				hideIndicators();
			}
			mPull = PULL_NONE;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (!mRefreshing) {
				hideIndicators();
			}
			mPull = PULL_NONE;
			return true;
		default:
			return mPull != PULL_NONE;
		}
	}

	private void startRefresh(int pull) {
		mRefreshing = true;
		showIndicator("正在加载...");
		if (mOnRefreshListener == null) {
			return;
		}
		if (pull == PULL_DOWN) {
			mOnRefreshListener.onDownToRefresh(this);
		} else {
			mOnRefreshListener.onUpToRefresh(this);
		}
	}

	/**
	 * Only the indicator text changes in this stub, and the list or scroll content never moves
	 * with the finger. The handmark library instead scrolls its header or footer layout into view
	 * as the pull goes on, and animates it back when done.
	 */
	private void showIndicator(String text) {
		TextView indicator = mPull == PULL_DOWN ? mHeaderView : mFooterView;
		CharSequence label = mPull == PULL_DOWN ? mHeaderLabel : mFooterLabel;
		indicator.setText(label == null ? text : text + "\n" + label);
		indicator.setVisibility(VISIBLE);
	}

	private void hideIndicators() {
		mHeaderView.setVisibility(GONE);
		mFooterView.setVisibility(GONE);
	}
}
