/*
 * Shows a paged, pull-to-refresh list of a user's fans and lets the viewer follow or unfollow each
 * one. MainBaseActivity drives the list. onCreate reads the user id from the launch intent and
 * enables both pull directions, getDataResult fetches the current page, and success adds it. When
 * page is 1 the existing rows are cleared first, and page advances only when a request returns
 * items. Tapping a row opens that user's home screen. followStatusOnClick, given a view tagged
 * with a FansInfo, runs FollowTask, which updates that entry's status and redraws the list.
 */
package com.lorretix.apps.biz.fans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorretix.apps.biz.fans.adapter.FansAdapter;
import com.lorretix.apps.biz.fans.ctr.FollowController;
import com.lorretix.apps.biz.fans.ctr.GetFansListController;
import com.lorretix.apps.biz.fans.ctr.UnFollowController;
import com.lorretix.apps.biz.fans.model.FansInfo;
import com.lorretix.apps.biz.main.MainBaseActivity;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

import java.util.LinkedList;

public class FansActivity extends MainBaseActivity {

	private static final String TAG = FansActivity.class.getSimpleName();

	/**
	 * This page size is passed to the list controllers, and FollowingActivity uses it too.
	 */
	protected static final String COUNT_PER_PAGE = "20";
	/**
	 * launch writes the user id under this extra key and onCreate reads it back.
	 * FollowingActivity.launch uses the same key.
	 */
	protected static final String EXTRA_USER_ID = "UserId";

	protected String mUserId = null;
	
	protected FansAdapter mAdapter = null;

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
		LorretixLog.i( TAG, "onItemClick position[" + position + "]" );
		FansInfo info = (FansInfo) getData( position );
		if( info != null ) {
			HomeActivity.launch( mContext, info.getUserId() );
		}
	}

	@Override
	public String getTitleString() {
		return getString( R.string.fans );
	}

	@Override
	protected BabyTreeBaseAdapter<FansInfo> getAdapte() {
		return new FansAdapter( this );
	}

	@Override
	protected PullToRefreshBase.Mode onCreate() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras, mUserId stays null and is passed to the controller as it is.
		if( bundle != null ) {
			mUserId = bundle.getString( EXTRA_USER_ID );
		}

		setDivider( R.drawable.home_list_divider );
		setDividerHeight( 1 );
		return PullToRefreshBase.Mode.BOTH;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void success( DataResult result ) {
		LinkedList<FansInfo> list = (LinkedList<FansInfo>) result.data;
		// Page 1 replaces any rows already shown; later pages append.
		if( page == 1 ) {
			clearData();
		}
		// An empty first page shows the no-fans tip view. An empty later page only shows a
		// no-more-data toast and leaves page unchanged. For example, after pages 1 and 2 load,
		// page is 3, and it stays 3 if page 3 comes back empty.
		if( list == null || list.size() == 0 ) {
			if( page == 1 ) {
				getPullRefreshListView().setEmptyView( getTipView( R.string.s_no_fans, R.drawable.no_fans, R.string.refresh ) );
			} else {
				UIHelper.ToastMessage( mContext, "抱歉哦，没有更多数据了" );
			}
		} else {
			page++;
			setData( list );
		}
		onRefresh();
	}

	@Override
	protected DataResult getDataResult() {
		return GetFansListController.get( getLoginString(), mUserId, page, COUNT_PER_PAGE );
	}

	public static void launch( Activity from, String userId ) {
		Intent it = new Intent( from, FansActivity.class );
		it.putExtra( EXTRA_USER_ID, userId );
		from.startActivity( it );
	}

	public void followStatusOnClick( View view ) {
		FansInfo info = (FansInfo) view.getTag();
		if( info != null ) {
			// This requests the opposite of the current state: a followed fan is unfollowed,
			// anyone else is followed.
			new FollowTask( mContext, info, !info.isFollowed() ).execute();
		}
	}

	private class FollowTask extends LorretixAsyncTask {

		public FollowTask( Context context ) {
			super( context );
		}

		private FansInfo mFansInfo = null;
		private boolean mIsFollow = false;

		public FollowTask( Context context, FansInfo info, boolean isFollow ) {
			super( context );
			mFansInfo = info;
			mIsFollow = isFollow;
		}

		@Override
		protected DataResult toNet( String... params ) {
			// The outer activity supplies the login string, and mIsFollow chooses between
			// FollowController and UnFollowController.
			String token = FansActivity.this.getLoginString();
			String id = mFansInfo.getUserId();
			DataResult result;
			if( mIsFollow ) {
				result = FollowController.follow( token, id );
			} else {
				result = UnFollowController.unfollow( token, id );
			}
			return result;
		}

		@Override
		protected void success( DataResult result ) {
			if( mIsFollow ) {
				// The status changes only after the server call succeeds, and notifyDataSetChanged
				// then redraws the row.
				mFansInfo.setFollowStatus( FansInfo.FOLLOW_STATUS_FOLLOWING );
			} else {
				mFansInfo.setFollowStatus( FansInfo.FOLLOW_STATUS_NOT_FOLLOW );
			}
			FansActivity.this.notifyDataSetChanged();
		}

		@Override
		protected void failure( DataResult result ) {
			// On failure the entry keeps its old status, and a toast says which of the two actions
			// failed.
			int msg;
			if( mIsFollow ) {
				msg = R.string.follow_fail;
			} else {
				msg = R.string.unfollow_fail;
			}
			UIHelper.ToastMessage( FansActivity.this.mContext, msg );
		};
	}
}
