/*
 * Lets the user share a recorded video whose local path arrives in the launching intent: it shows
 * a thumbnail, takes a tag, a description and a privacy choice, then uploads on a background task.
 * The upload runs in two steps. The thumbnail image is sent first to get a cover URL, then the
 * video is posted with that URL and the form values. The thumbnail path and cover URL stay in
 * fields between attempts, so a retry after a failed video upload skips work already done. A
 * confirmed cancel or a successful upload deletes the local video and thumbnail files and closes
 * the screen.
 */
package com.lorretix.apps.biz.camcorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.biz.camcorder.ctr.UploadCamcorder;
import com.lorretix.apps.biz.camcorder.ctr.UploadCamcorderCover;
import com.lorretix.apps.biz.upload.TagActivity;
import com.lorretix.apps.biz.upload.view.SlipSwitch;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.comm.util.CamcorderUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.FileUtils;
import com.lorretix.apps.comm.util.ImageUtils;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;

public class CamcorderShareActivity extends LorretixTitleAcitivty {

	private static final String TAG = CamcorderShareActivity.class.getSimpleName();
	/**
	 * Intent extra key written by launch and read in onCreate, which calls getExtras() directly
	 * and so expects the activity to be started through launch.
	 */
	private static final String EXTRA_PATH = "Path";
	
	private String mVideoPath = null;
	/**
	 * Local thumbnail file, null until generation succeeds; it is deleted by clearCache along with
	 * the video.
	 */
	private String mPreviewPath = null;
	/**
	 * Cover URL returned by UploadCamcorderCover; once set, later upload attempts reuse it instead
	 * of sending the cover again.
	 */
	private String mPreviewUrl = null;
	
	private ImageView mPreviewView = null;
	private EditText mEditText = null;
	private TextView mTag = null;
	private SlipSwitch mPrivacy = null;

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		
		mVideoPath = intent.getExtras().getString(EXTRA_PATH);
		
		mPreviewView = (ImageView)findViewById(R.id.camcorder_share_video_preview);
		mEditText = (EditText)findViewById(R.id.camcorder_share_edit);
		mTag = (TextView)findViewById(R.id.camcorder_share_tag);
		mPrivacy = (SlipSwitch)findViewById(R.id.camcorder_share_privacy);
		// Off maps to privacy "open" in UploadCamcorder.upload.
		mPrivacy.setSwitchState(false);
		
		if(null != mVideoPath){
			// Generated up front for the preview; if this returns null, UploadTask tries again
			// before uploading.
			mPreviewPath = CamcorderUtil.getVideoThumbnail(this, getContentResolver(), mVideoPath);
			if(null != mPreviewPath){
				mPreviewView.setImageBitmap(ImageUtils.getBitmap(mPreviewPath, 120, 120));
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch(requestCode){
		// result of the tag picker
		case TagActivity.REQUEST_SELECT_TAG:
			// A cancelled or empty pick keeps the current tag text.
			if(Activity.RESULT_OK==resultCode && null!=data){
				String tag = data.getStringExtra("Tag");
				if(null!=tag && !tag.equals("")){
					mTag.setText(tag);
					// Removes the label's compound drawables once a real tag replaces the default
					// text.
					mTag.setCompoundDrawables(null, null, null, null);
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
    	// True reports the event as consumed, which is what keeps the default back handling from
    	// closing the screen.
    	boolean ret = true;
    	
    	// Only the key-up of Back opens the confirmation; the key-down still goes to super, and
    	// every other key is handled normally.
    	if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		cacelOnClick();
    	} else {
    		ret = super.dispatchKeyEvent(event);
    	}
    	
    	return ret;
    }


	@Override
	public String getTitleString() {
		return getResources().getString(R.string.app_name);
	}


	@Override
	public void setLeftButton(Button button) {
		button.setBackgroundResource(R.drawable.btn_camcorder_share_cancel);
	    button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cacelOnClick();
			}
		});
	}


	@Override
	public void setRightButton(Button button) {
		button.setText("上传");
	    button.setTextSize(18.0f);
	    button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// AsyncTask instances run only once, so each tap builds a new task; repeated taps
				// can start overlapping uploads.
				new UploadTask().execute();
			}
		});
	}


	@Override
	public int getBodyView() {
		return R.layout.camcorder_share;
	}
	
	
	public static void launch(Activity from, String path){
		Intent it = new Intent(from, CamcorderShareActivity.class);
		it.putExtra(EXTRA_PATH, path);
		from.startActivity(it);
	}
	
	public void previewOnClick(View view){
		CamcorderPreviewActivity.launch(this, mVideoPath, true);
	}
	
	public void tagOnClick(View view){
		// The picked tag comes back through onActivityResult under TagActivity.REQUEST_SELECT_TAG.
		TagActivity.launch(this);
	}
	
	/**
	 * OK discards the recording and finishes; Cancel only closes the dialog and leaves files and
	 * cached state untouched.
	 */
	public void cacelOnClick(){
		AlertDialog.Builder cancelDialog = new AlertDialog.Builder(this);
		cancelDialog.setIcon(R.drawable.ic_launcher);
		cancelDialog.setTitle(R.string.camcorder_cancel_hint);
		cancelDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				clearCache();
				finish();
			}
			
		});
		cancelDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
			
		});
		cancelDialog.create().show();
	}
	
	
	/**
	 * After the fields are nulled, a later UploadTask finds mVideoPath null and returns null
	 * without uploading.
	 */
	private void clearCache(){
		FileUtils.deleteFile(mVideoPath);
		FileUtils.deleteFile(mPreviewPath);
		
		mVideoPath = null;
		mPreviewPath = null;
		mPreviewUrl = null;
	}
	
	
	
	
	
	private class UploadTask extends AsyncTask<String, Void, DataResult>{

		@Override
		protected DataResult doInBackground(String... arg0) {
			DataResult result = null;
			// If the path or the token is null, nothing is uploaded and the null result makes
			// onPostExecute only close the loading dialog.
			String token = getLoginString();
			
			if(null!=mVideoPath && null!=token){
				
				// Covers the case where thumbnail generation failed in onCreate.
				if(null == mPreviewPath){
					mPreviewPath = CamcorderUtil.getVideoThumbnail(CamcorderShareActivity.this, getContentResolver(), mVideoPath);
				}
				
				if(null != mPreviewPath){
					// the cover is uploaded first; its URL is then sent with the video
					if(null == mPreviewUrl){
						result = UploadCamcorderCover.upload(CamcorderShareActivity.this, token, mPreviewPath);
						// Status 0 is the success value set by the upload controllers; on failure
						// mPreviewUrl stays null and this cover result is what gets returned.
						if(0 == result.status){
							mPreviewUrl = ((UploadCamcorderCover.UploadCamcorderCoverResult)result.data).mUrl;						
						}
					}
					
					// Skipped when the cover upload failed, so the video is never sent without a
					// cover URL.
					if(null!=mPreviewUrl){
						
						LorretixLog.i(TAG, "UploadCoverTask mPreviewUrl["+mPreviewUrl+"]");
						
						// Tag text, description and privacy are read from the widgets at upload
						// time, not when they were edited.
						result = UploadCamcorder.upload(
								CamcorderShareActivity.this, 
								token, 
								mVideoPath, 
								mPreviewUrl, 
								mTag.getText().toString(), 
								mEditText.getText().toString(), 
								mPrivacy.getSwitchState());
					}
				}else{
					// Carries the cover-generation failure message for onPostExecute to toast.
					result = new DataResult();
					result.message = getResources().getString(R.string.gen_cover_fail);
				}
			}
			
			return result;
		}

		@Override
		protected void onPreExecute() {
			// Shown before the background work starts; onPostExecute dismisses it whatever the
			// outcome.
			UIHelper.showLoadingDialog(mContext, getResources().getString(R.string.upload_camcorder));
		}

		@Override
		protected void onPostExecute(DataResult ret) {
			UIHelper.dismissLoadingDialog(mContext);
			if(null != ret){
				switch(ret.status){
				// On success the local files are deleted, a statistics event is logged and the
				// screen closes.
				case 0:
					UIHelper.ToastMessage(mContext, R.string.upload_success);
					clearCache();
					StatisticsUtil.onEvent(mContext, "upload_video_succeed");
					finish();
					break;
				default:
					// On failure the fields stay set, so a second tap reuses the thumbnail and any
					// cover URL already obtained.
					ExceptionUtil.catchException(ret.error, mContext);
					UIHelper.ToastMessage(mContext, ret.message);
					break;
				}
				
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	
}
