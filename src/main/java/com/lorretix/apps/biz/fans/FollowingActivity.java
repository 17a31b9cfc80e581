/*
 * Reuses FansActivity's list, row clicks and follow toggling for the accounts a user follows. It
 * changes only the title, the controller that fetches each page, the empty-list tip and the launch
 * target.
 */
package com.lorretix.apps.biz.fans;

import android.app.Activity;
import android.content.Intent;

import com.lorretix.apps.biz.fans.ctr.GetFollowingListController;
import com.lorretix.apps.biz.fans.model.FansInfo;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;

import java.util.LinkedList;

public class FollowingActivity extends FansActivity {

	@Override
	public String getTitleString() {
		return getResources().getString( R.string.following );
	}

	@Override
	protected DataResult getDataResult() {
		return GetFollowingListController.get( getLoginString(), mUserId, page, COUNT_PER_PAGE );
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void success( DataResult result ) {
		LinkedList<FansInfo> list = (LinkedList<FansInfo>) result.data;
		if( page == 1 ) {
			clearData();
		}
		if( list == null || list.size() == 0 ) {
			if( page == 1 ) {
				getPullRefreshListView().setEmptyView( getTipView( R.string.s_no_followers, R.drawable.no_fans, R.string.refresh ) );
			} else {
				UIHelper.ToastMessage( mContext, "抱歉哦，没有更多数据了" );
			}
		} else {
			page++;
			setData( list );
		}
		onRefresh();
	}

	/**
	 * This hides FansActivity.launch. Both store the user id under EXTRA_USER_ID, which the
	 * inherited onCreate reads.
	 */
	public static void launch( Activity from, String userId ) {
		Intent it = new Intent( from, FollowingActivity.class );
		it.putExtra( EXTRA_USER_ID, userId );
		from.startActivity( it );
	}
}
