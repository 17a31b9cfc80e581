/*
 * Lets the user choose one tag, either by typing it and pressing the right title button or by
 * tapping a cell in the hot or the extended tag grid. onCreate wires both grids to empty adapters
 * and starts GetTagAsynTask, whose success hands the fetched FindBean to setDataResult to fill
 * them. Every choice ends in finishWithResult, which returns the text under EXTRA_TAG with
 * RESULT_OK to the caller that opened the screen through launch and REQUEST_SELECT_TAG.
 */
package com.lorretix.apps.biz.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.lorretix.apps.biz.main.find.adapter.FindAdapter;
import com.lorretix.apps.biz.main.find.ctr.FindController;
import com.lorretix.apps.biz.main.find.model.FindBean;
import com.lorretix.apps.biz.main.find.model.TagBean;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CompleteGridView;
import com.lorretix.apps.home.R;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends LorretixTitleAcitivty {
	private static String TAG = TagActivity.class.getSimpleName();

	public static final String EXTRA_TAG = "Tag";
	public static final int REQUEST_SELECT_TAG = 4001;

	private EditText mEditText = null;
	private CompleteGridView mExtendTagGridView = null;
	private CompleteGridView mHotTagGridView = null;
	private FindAdapter<TagBean> mHotTagAdapter;
	private FindAdapter<TagBean> mExtendTagAdapter;

	private List<TagBean> mHotTagList = null;
	private List<TagBean> mExtendTagList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mEditText = (EditText) findViewById(R.id.tag_edit);
		mExtendTagGridView = (CompleteGridView) findViewById(R.id.extend_tag_grid);
		mHotTagGridView = (CompleteGridView) findViewById(R.id.hot_tag_grid);
		mExtendTagGridView.setFocusable(false);
		mHotTagGridView.setFocusable(false);

		mExtendTagAdapter = new FindAdapter<TagBean>(this,
				R.layout.tag_hot_item);
		mHotTagAdapter = new FindAdapter<TagBean>(this, R.layout.tag_hot_item);
		mExtendTagGridView.setAdapter(mExtendTagAdapter);
		mHotTagGridView.setAdapter(mHotTagAdapter);

		// Both lists start empty, so the click handlers have a list to index until setDataResult
		// swaps in the fetched ones.
		mExtendTagList = new ArrayList<TagBean>();
		mHotTagList = new ArrayList<TagBean>();

		mExtendTagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes mExtendTagList, which setDataResult sets to the same list
				// it gives the adapter, so the tapped cell and the returned name match.
				finishWithResult(mExtendTagList.get(position).getName());
			}
		});
		mHotTagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				finishWithResult(mHotTagList.get(position).getName());
			}
		});
		
		// Runs once per creation; the grids stay empty until its success callback arrives.
		new GetTagAsynTask(mContext).execute();
	}

	@Override
	public String getTitleString() {
		return getString(R.string.tag);
	}

	@Override
	public void setLeftButton(Button button) {
		button.setBackgroundResource(R.drawable.btn_camcorder_share_cancel);
	}

	@Override
	public void setRightButton(Button button) {
		button.setBackgroundResource(R.drawable.btn_camcorder_share_ok);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = mEditText.getText().toString();
				// Only a completely empty field is refused, with a toast, and the screen stays
				// open; text made only of spaces is returned as a tag.
				if (tag.equals("")) {
					UIHelper.ToastMessage(TagActivity.this, R.string.tag_empty);
				} else {
					finishWithResult(tag);
				}
			}
		});
	}

	@Override
	public int getBodyView() {
		return R.layout.tag;
	}

	public static void launch(Activity from) {
		Intent it = new Intent(from, TagActivity.class);
		// The chosen tag reaches the caller's onActivityResult with request code 4001.
		from.startActivityForResult(it, REQUEST_SELECT_TAG);
	}

	private void finishWithResult(String tag) {
		LorretixLog.i(TAG, "finishWithResult tag[" + tag + "]");

		Intent it = new Intent();
		it.putExtra(EXTRA_TAG, tag);
		setResult(RESULT_OK, it);
		finish();
	}

	/**
	 * Each grid is updated on its own: a null result, a null bean or a null list for one grid
	 * leaves that grid's current list and adapter unchanged.
	 */
	private void setDataResult(DataResult dataResult) {
		if ((null != dataResult)) {
			FindBean findBean = (FindBean) dataResult.data;
			if (null != findBean) {
				if (null != findBean.hotTagList) {
					mHotTagList = findBean.hotTagList;
					mHotTagAdapter.setData(mHotTagList);
					mHotTagAdapter.notifyDataSetChanged();
				}
				if (null != findBean.extendTagList) {
					mExtendTagList = findBean.extendTagList;
					mExtendTagAdapter.setData(mExtendTagList);
					mExtendTagAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	class GetTagAsynTask extends LorretixAsyncTask {

		public GetTagAsynTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String... params) {
			return FindController.getNavigation(mContext, null, null, "10","10", "4");
		}

		@Override
		protected void success(DataResult dataResult) {
			setDataResult(dataResult);
		}

		/**
		 * Only supplies a fallback message when the result carries an empty one; the grids keep
		 * their current contents.
		 */
		@Override
		protected void failure(DataResult dataResult) {
			// 没有错误信息时使用默认提示
			if (dataResult.message.equalsIgnoreCase("")) {
				dataResult.message = "加载失败";
			}
		}

		@Override
		public void setDialogMessage(String message) {
			// Whatever message is requested, the base class receives an empty string.
			super.setDialogMessage("");
		}
	}
}
