/*
 * Shows a fixed two-row menu of message kinds, comment then praise, inside the shared refresh-list
 * activity. The subclass fills in the base class hooks: it hides the left button, sets the title,
 * builds the adapter from the two rows and turns pulling off. It returns no data result, and its
 * click and refresh hooks do nothing.
 */
package com.lorretix.apps.biz.main.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.lorretix.apps.comm.adapter.MenuAdapter;
import com.lorretix.apps.comm.model.MenuBean;
import com.lorretix.apps.comm.ui.activity.PhotoUpAndDownRefreshActivity;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MessageMenuActivity extends PhotoUpAndDownRefreshActivity {
	
	@Override
	public void setLeftButton(Button leftButton) {
		// INVISIBLE rather than GONE keeps the button's space in the title bar, so the other views
		// do not shift.
		leftButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public String getTitleString() {
		return  getResources().getString(R.string.message);
	}

	@Override
	protected MenuAdapter getAdapte() {
		MenuAdapter mAdapter =  new MenuAdapter(mContext);
		mAdapter.setData(new MenuBean(R.drawable.message_menu_comment,R.string.comment));
		mAdapter.setData(new MenuBean(R.drawable.message_menu_praise,R.string.praise));
		return mAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected DataResult getDataResult() {
		return null;
	}

	@Override
	protected PullToRefreshBase.Mode onCreate() {
		// DISABLED turns off both pull directions, so neither pull gesture starts a refresh.
		return PullToRefreshBase.Mode.DISABLED;
	}

	@Override
	protected void success(DataResult mDataResult) {
		
	}

	@Override
	protected void onCreateEnd() {
		
	}

	@Override
	protected void onDownRefresh() {
		
	}

	@Override
	protected void onUpRefresh() {
		
	}

}
