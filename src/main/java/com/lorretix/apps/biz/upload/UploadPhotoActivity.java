/*
 * Collects photos, up to a fixed count, with a caption, a tag and a privacy switch, then uploads
 * them one at a time. The grid shows the listed photos. Tapping a photo opens PhotoActivity, whose
 * delete result removes it, and tapping past the photos opens the photo menu, whose results arrive
 * through the camera-helper handler. The tag comes back from TagActivity through onActivityResult.
 * UploadTask sends the photos on a background thread while the UI thread reads and changes the
 * same list. Leaving by the back key or the cancel button asks for confirmation first and then
 * deletes the listed files.
 */
package com.lorretix.apps.biz.upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorretix.apps.biz.upload.adapter.UploadPhotoGridViewAdapter;
import com.lorretix.apps.biz.upload.ctr.UploadPhotoController;
import com.lorretix.apps.biz.upload.model.UploadPhotoInfo;
import com.lorretix.apps.biz.upload.view.SlipSwitch;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.ui.activity.LorretixPhotoToolActivity;
import com.lorretix.apps.comm.ui.activity.PhotoActivity;
import com.lorretix.apps.comm.util.CameraHelper;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.FileUtils;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CompleteGridView;
import com.lorretix.apps.home.R;

import java.util.concurrent.CopyOnWriteArrayList;

public class UploadPhotoActivity extends LorretixPhotoToolActivity {

	private static final String TAG = UploadPhotoActivity.class.getSimpleName();

	/**
	 * Intent key that launch and onCreate share for the first photo's path.
	 */
	private static final String EXTRA_PATH = "path";

	private EditText mContent = null;
	private TextView mTag = null;
	private CompleteGridView mGridView = null;

	private UploadPhotoGridViewAdapter mAdapter = null;

	/**
	 * Both the UI thread and UploadTask's background thread change this list; its iterators walk a
	 * snapshot, so the for-each loops here do not see a concurrent change.
	 */
	private CopyOnWriteArrayList<UploadPhotoInfo> mList = null;

	private SlipSwitch mPrivacy = null;

	String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LorretixLog.v("UploadPhotoActivity");
		super.onCreate(savedInstanceState);

		mContent = (EditText) findViewById(R.id.upload_photo_content);
		mTag = (TextView) findViewById(R.id.upload_photo_tag);
		mGridView = (CompleteGridView) findViewById(R.id.upload_photo_grid);
		mPrivacy = (SlipSwitch) findViewById(R.id.upload_photo_privacy);
		mPrivacy.setSwitchState(false);

		mList = new CopyOnWriteArrayList<UploadPhotoInfo>();

		path = getIntent().getStringExtra(EXTRA_PATH);
		// A null or empty path opens the screen with no photos.
		if (!TextUtils.isEmpty(path)) {
			UploadPhotoInfo entity = new UploadPhotoInfo();
			entity.setFilePath(path);
			mList.add(entity);
		}

		mAdapter = new UploadPhotoGridViewAdapter(this, mList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions below the list size are photos; any higher position, such as position
				// 2 when two photos are listed, opens the photo menu.
				if (position < mList.size()) {
					UploadPhotoInfo info = mList.get(position);
					PhotoActivity.launch(mContext, info.getFilePath(), true);
				} else {
					try {
						showPhotoMenu("请选择");
					} catch (Exception e) {
						LorretixLog.e(TAG, "onItemClick e[ " + e + "]");
					}
				}
			}
		});
		
		StatisticsUtil.onEvent(mContext, "upload_pic"); //统计：上传图片--打开上传照片页面
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LorretixLog.i(TAG, "onActivityResult request[" + requestCode + "] result[" + resultCode + "] data[" + data
				+ "]");
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case TagActivity.REQUEST_SELECT_TAG:
			if (RESULT_OK == resultCode) {
				if (data != null) {
					String tag = data.getStringExtra(TagActivity.EXTRA_TAG);
					// A null or empty tag leaves the current text; a real tag replaces it and
					// removes the view's compound drawables.
					if (null != tag && !tag.equals("")) {
						mTag.setText(tag);
						mTag.setCompoundDrawables(null, null, null, null);
					}
				}
			}
			break;

		case PhotoActivity.REQUEST_PHOTO_DELETE: // 查看照片返回
			if (RESULT_OK == resultCode) {
				if (data != null) {
					String path = data.getStringExtra("Path");
					if ((null != path) && !path.equals("")) {
						// Removing inside this for-each is allowed because the iterator walks a
						// snapshot; only the first entry with the same path is removed, and the
						// grid is refreshed even when nothing matched.
						for (UploadPhotoInfo info : mList) {
							if (info.getFilePath().equals(path)) {
								mList.remove(info);
								break;
							}
						}
						mAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		// Back is handled on key up by asking whether to cancel, and is reported as handled, so
		// the base class does not receive that key up; back key down and all other keys go to the
		// base class.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				cacelOnClick();
			} else {
				handled = super.dispatchKeyEvent(event);
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	public static void launch(Activity from, String path) {
		Intent it = new Intent(from, UploadPhotoActivity.class);
		it.putExtra(EXTRA_PATH, path);
		// Started without requesting a result, unlike TagActivity.
		from.startActivity(it);
	}

	@Override
	public void setLeftButton(Button button) {
		button.setBackgroundResource(R.drawable.btn_camcorder_share_cancel);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cacelOnClick();
			}
		});
	}

	@Override
	public void setRightButton(Button button) {
		button.setBackgroundResource(R.drawable.trans);
		button.setText("上传");
		button.setTextSize(18);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no photos listed, only a toast appears and no task starts.
				if (mList.size() > 0) {
					new UploadTask().execute();
				} else {
					UIHelper.ToastMessage(mContext, R.string.no_picture_error);
				}
			}
		});
	}

	@Override
	public String getTitleString() {
		return getResources().getString(R.string.app_name);
	}

	@Override
	public int getBodyView() {
		return R.layout.upload_photo;
	}

	/**
	 * The chosen tag comes back through onActivityResult under REQUEST_SELECT_TAG.
	 */
	public void tagOnClick(View view) {
		TagActivity.launch(UploadPhotoActivity.this);
	}

	public void cacelOnClick() {
		AlertDialog.Builder cancelDialog = new AlertDialog.Builder(UploadPhotoActivity.this);
		cancelDialog.setIcon(R.drawable.ic_launcher);
		cancelDialog.setTitle(R.string.camcorder_cancel_hint);
		// Confirming deletes every listed photo file before closing; the negative button only
		// closes the dialog.
		cancelDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				clearCache();
				finish();
			}
		});
		cancelDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();
			}
		});
		cancelDialog.show();
	}

	private void clearCache() {
		for (UploadPhotoInfo info : mList) {
			FileUtils.deleteFile(info.getFilePath());
		}
		mList.clear();
	}

	@Override
	protected LorretixActivity.BaseHandler getCameraHelperHanlder() {
		return new LorretixActivity.BaseHandler() {
			@Override
			public void handleMessage(Message msg) {
				LorretixLog.i(TAG, "hanlder what[" + msg.what + "]");
				switch (msg.what) {
				case CameraHelper.CACHE_SUCCESS: // 获取照片成功
					String imgPath = (String) msg.obj;
					if (!TextUtils.isEmpty(imgPath)) {
						// Once MAX_PHOTO_COUNT photos are listed, a new one is dropped without a
						// message; a path that is already listed, compared as an exact string,
						// shows a toast instead.
						if (mList.size() < UploadPhotoGridViewAdapter.MAX_PHOTO_COUNT) {
							boolean duplicate = false;
							for (UploadPhotoInfo temp : mList) {
								if (temp.getFilePath().equals(imgPath)) {
									duplicate = true;
									break;
								}
							}
							if (duplicate) {
								UIHelper.ToastMessage(mContext, R.string.same_file_error);
							} else {
								UploadPhotoInfo info = new UploadPhotoInfo();
								info.setFilePath(imgPath);
								mList.add(info);
								mAdapter.notifyDataSetChanged();
							}
						}
					}
					break;
				case CameraHelper.CACHE_FAIL: // 获取照片失败
					UIHelper.ToastMessage(mContext, "操作失败，请重试。");
					break;
				}
			}
		};
	}

	private class UploadTask extends AsyncTask<String, Void, DataResult> {
		@Override
		protected DataResult doInBackground(String... ps) {
			// Stays null when there is no login string or every listed photo was already marked
			// uploaded; onPostExecute then only dismisses the dialog.
			DataResult ret = null;
			String login = getLoginString();
			if (!TextUtils.isEmpty(login)) {
				// The head of the list is always processed. Each uploaded or already-marked photo
				// is removed, so the loop ends when the list is empty or at the first null result
				// or non-zero status. On that failure, the failed photo and the ones after it stay
				// listed for another attempt.
				while ((mList.size() > 0)) {
					UploadPhotoInfo info = mList.get(0);
					if (!info.isUploaded()) {
						// Every photo is sent with the same caption, the tag view's current text
						// and the privacy state.
						ret = UploadPhotoController.upload(mContext, login, info.getFilePath(), mContent.getText()
								.toString(), mTag.getText().toString(), mPrivacy.getSwitchState());
						if (null != ret) {
							if (ret.status == 0) {
								info.setUploaded(true);
								try {
									mList.remove(0);
								} catch (Exception e) {
									LorretixLog.e(TAG, "UploadTask1:" + e.getMessage());
								}
								// Lets onProgressUpdate refresh the grid on the UI thread after
								// each removal.
								publishProgress();
							} else {
								break;
							}
						} else {
							break;
						}
					} else {
						try {
							mList.remove(0);
						} catch (Exception e) {
							LorretixLog.e(TAG, "UploadTask2:" + e.getMessage());
						}
						publishProgress();
					}
				}
			}
			return ret;
		}

		@Override
		protected void onPreExecute() {
			UIHelper.showLoadingDialog(mContext, getResources().getString(R.string.uploading), false);
			StatisticsUtil.onEvent(mContext, "upload_pic_already"); //统计：上传图片--已经点击上传
		}

		@Override
		protected void onPostExecute(DataResult ret) {
			UIHelper.dismissLoadingDialog(mContext);

			// A null result only closes the dialog and leaves the screen open.
			if (null != ret) {
				switch (ret.status) {
				// Status 0 means the loop stopped only because the list was emptied: with three
				// photos all accepted, ret is the third photo's result, so clearCache finds
				// nothing left in the list.
				case 0:
					UIHelper.ToastMessage(mContext, R.string.upload_success);
					clearCache();
					finish();
					
					StatisticsUtil.onEvent(mContext, "upload_pic_succeed"); //统计：上传图片--上传一成功
					break;
				default:
					// Photos already sent were removed from the list, so pressing upload again
					// starts with the photo that failed.
					ExceptionUtil.catchException(ret.error, mContext);
					if (TextUtils.isEmpty(ret.message)) {
						UIHelper.ToastMessage(mContext, R.string.upload_fail);
					} else {
						UIHelper.ToastMessage(mContext, ret.message);
					}
					break;
				}
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			mAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
}
