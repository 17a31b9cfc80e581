/*
 * Shows the comments the user has received as a pull-to-refresh list built on
 * PhotoUpAndDownRefreshActivity. Resuming the screen and pulling in either direction all call
 * onNetStart. getDataResult supplies the request through GetMessageCommentListController, and
 * success passes non-empty results to the list or shows an empty tip. After each successful load
 * it broadcasts a tab update to MainActivity. Tapping a row opens that article's comments, and
 * tapping an avatar opens the commenter's home page.
 */
package com.lorretix.apps.biz.main.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.lorretix.apps.biz.comment.CommentActivity;
import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.biz.main.message.adapter.MessageCommentAdapter;
import com.lorretix.apps.biz.main.message.ctr.GetMessageCommentListController;
import com.lorretix.apps.biz.main.message.model.MessageCommentBean;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.PhotoUpAndDownRefreshActivity;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

import java.util.LinkedList;

/**
 * 收到的评论列表
 * 
 */
public class MessageCommentActivity extends PhotoUpAndDownRefreshActivity<MessageCommentBean> {
    private static final String TAG=MessageCommentActivity.class.getSimpleName();
	@Override
	public void setLeftButton(Button leftBtn) {
		// INVISIBLE hides the button but keeps its space, so the title layout does not shift.
		leftBtn.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public String getTitleString() {
		return getResources().getString(R.string.message);
	}

	@Override
	protected BabyTreeBaseAdapter<MessageCommentBean> getAdapte() {
		return new MessageCommentAdapter(this);
	}

	@Override
	protected PullToRefreshBase.Mode onCreate() {
		getPullRefreshListView().getRefreshableView().setDrawSelectorOnTop(true);
		getPullRefreshListView().getRefreshableView().setSelector(R.drawable.list_item_bg);
		// BOTH turns on pull-down and pull-up, which onDownRefresh and onUpRefresh handle.
		return PullToRefreshBase.Mode.BOTH;// 支持上拉下拉
	}

	@Override
	protected void onCreateEnd() {
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtil.onEvent(this, "tabbar_message");
		// Reloads on every resume, so returning to the tab always fetches the list again.
		onNetStart();
	}
	
	
	@Override
	protected void onDownRefresh() {
		onNetStart();	
	}
	
	@Override
	protected void onUpRefresh() {
		// Pull-up sends the same request as pull-down, since getDataResult passes only the login
		// string and no paging values.
		onNetStart();	
	}
	
	
	@Override
	protected void success(DataResult result) {
		if (result != null && result.status == 0) {
			@SuppressWarnings("unchecked")
			LinkedList<MessageCommentBean> list = (LinkedList<MessageCommentBean>) result.data;
			if (list != null && list.size() > 0) {
				LorretixLog.i(TAG, "success list["+list+"] size["+list.size()+"]");
				setMultitermDataToHader(list);
			}else {
			    // The empty tip is installed only when the list holds no rows, so an empty reply
			    // leaves earlier rows visible.
			    if(getCount()==0){
	                getPullRefreshListView().setEmptyView(getTipView(R.string.s_no_message, R.drawable.no_comment_view, R.string.refresh));
	            }
			}
			// 请求到新的列表后，需要更新tab的new图标
			MainActivity.sendTabBroadCast(mContext, MainActivity.TAB_3,0);
		}
		// onRefresh runs for null and failed results too, so the refresh state ends whatever the
		// outcome.
		onRefresh();
	}
	
	@Override
	protected DataResult getDataResult() {
		return GetMessageCommentListController.get(getLoginString());
	}
	
	
	
	public static void launch(Context from, String article_id, String article_type) {
		Intent it = new Intent(from, MessageCommentActivity.class);
		from.startActivity(it);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null bean for the position is skipped rather than launching CommentActivity.
		MessageCommentBean bean=getData(position);
		if(bean!=null)
			CommentActivity.launch(mContext, bean.getArticleId(), bean.getArticleType());
	}

	public void avatarOnClick(View v){
		// The view's tag must be a MessageCommentBean for the cast to succeed; a null tag does
		// nothing.
		Object obj=v.getTag();
		if(obj!=null){
			MessageCommentBean bean=(MessageCommentBean)obj;
			HomeActivity.launch(mContext, bean.getUserId());
		}
	}
}
