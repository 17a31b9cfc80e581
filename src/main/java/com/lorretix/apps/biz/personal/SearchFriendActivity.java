/*
 * Reuses the fan list screen to search users by nickname, one page at a time. search, started by
 * the enter key or a view click, checks the text, resets to page 1 and starts the base's network
 * load. getDataResult then queries with the field text and the current page. success clears the
 * list on page 1, appends non-empty results and advances the page, and shows a toast when nothing
 * came back.
 */
package com.lorretix.apps.biz.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lorretix.apps.biz.fans.FansActivity;
import com.lorretix.apps.biz.fans.model.FansInfo;
import com.lorretix.apps.biz.personal.ctr.SearchUserController;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CleanEditText;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.LinkedList;

/**
 * <p>Description:搜索好友 </p>
 *
 */
public class SearchFriendActivity extends FansActivity implements
		View.OnKeyListener {

	private static final String TAG = SearchFriendActivity.class
	.getSimpleName();
	CleanEditText et_nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		et_nickname = (CleanEditText) findViewById(R.id.nickname);
		et_nickname.setOnKeyListener(this);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			// Searching only on key release makes one enter press give one search. Returning false
			// lets the field handle the key as usual.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				search(null);
			}
		}
		return false;
	}

	@Override
	protected void onCreateEnd() {
		// No first load: results only come from an explicit search. Pulls before it are ignored
		// by the base; after it a pull up loads the next page and a pull down the first again.
	}

	@Override
	public String getTitleString() {
		return getString(R.string.s_personal_find);
	}

	@Override
	public int getBodyView() {
		return R.layout.search_friend_activity;
	}

	/**
	 * override success method
	 */
	@Override
	protected void success(DataResult result) {
		closeDialog();
		LinkedList<FansInfo> list = (LinkedList<FansInfo>) result.data;
		// page is the page just requested. For example, search sets it to 1, and the first
		// non-empty success shows results and moves it to 2 for the next load.
		if (page == 1) {
			clearData();
		}
		// An empty first page means no match, while an empty later page means the end. page is not
		// advanced, so the next pull asks for the same page again.
		if (list.isEmpty()) {
			if (page == 1) {
				UIHelper.ToastMessage(mContext, "抱歉哦，没有搜到匹配的用户");
			} else {
				UIHelper.ToastMessage(mContext, "抱歉哦，没有更多数据了");
			}
		} else {
			page++;
			setData(list);
		}
		onRefresh();
	}

	/**
	 * override failure method
	 */
	@Override
	protected void failure(DataResult result) {
		closeDialog();
		super.failure(result);
	}

	@Override
	protected DataResult getDataResult() {
		// The text is sent untrimmed, even though search rejects input that is only whitespace.
		return SearchUserController.getSearchList(getLoginString(),
				et_nickname.getText().toString(), page + "");
	}

	public static void launch(Activity from) {
		Intent intent = new Intent(from, SearchFriendActivity.class);
		from.startActivity(intent);
	}

	public void search(View view) {
		LorretixLog.v(TAG, "点击了搜索");
		if (TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
			UIHelper.ToastMessage(mContext, "请输入亲友昵称");
		} else {
			LorretixUtil.hideSoftInputKeyboard(SearchFriendActivity.this);
			setFirsLoading(false);
			// Clearing and resetting page before onNetStart makes getDataResult ask for page 1 of
			// the new query.
			clearData();
			page = 1;
			showLoadingDialog();
			onNetStart();
		}
	}

}
