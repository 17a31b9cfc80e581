/*
 * Full-screen recording screen that builds a square camcorder view after a short delay, tracks
 * clip progress, and joins the recorded clips into one file before opening the preview. onCreate
 * sizes the square container, shows a loading dialog and posts the CamcorderView creation 100 ms
 * later, while the lifecycle methods forward pause and resume once that view exists. Recording
 * events toggle the press hint, and hitting the size or duration limit acts like pressing next.
 * nextOnClick runs NextTask, which appends the clips off the UI thread and, on success, opens the
 * preview with the joined path and finishes this screen.
 */
package com.lorretix.apps.biz.camcorder;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretix.apps.biz.camcorder.view.CamcorderEventListener;
import com.lorretix.apps.biz.camcorder.view.CamcorderView;
import com.lorretix.apps.biz.camcorder.view.ClipProgressView;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.CamcorderUtil;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;

public class CamcorderActivity extends LorretixActivity {
	private static final String TAG = CamcorderActivity.class.getSimpleName();
	private RelativeLayout mCamcorderViewLayout = null;
	private CamcorderView mCamcorderView = null;
	private ClipProgressView mProgressBar = null;
	private TextView mPressHint = null;
	/**
	 * Set in onPause and cleared in onResume; the delayed init reads it so no camcorder view is
	 * built if the screen was paused within the first 100 ms.
	 */
	private boolean mIsPause = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camcorder);

		this.mProgressBar = (ClipProgressView) findViewById(R.id.camcorder_progress);
		this.mCamcorderViewLayout = (RelativeLayout) findViewById(R.id.camcorder_camcorderview_layout);
		mPressHint = (TextView) findViewById(R.id.camcorder_press_hint);

		this.mPressHint.setText(Html.fromHtml(getResources().getString(
				R.string.camcorder_press_hint)));

		int width = LorretixUtil.getScreenWidth(this);
		LorretixLog.i(TAG, "onCreate width[" + width + "]");
		// The container is width by width, e.g. 720×720 on a 720-pixel-wide screen, so the
		// recording area is square.
		UIHelper.setRelativeLayoutParams(mCamcorderViewLayout, width, width);

		UIHelper.showLoadingDialog(mContext, getString(R.string.loading));

		// 延迟初始化
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread 100 ms after onCreate; the loading dialog is dismissed
				// whether or not the view was built.
				if (!mIsPause) {
					mCamcorderView = new CamcorderView(mContext);
					mCamcorderViewLayout.addView(mCamcorderView);
					UIHelper.setRelativeLayoutParams(mCamcorderView,
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					// The progress bar is given the view's own clip manager, so both work on one
					// set of clips.
					mProgressBar.setClipManager(mCamcorderView
							.getClipManager());
					mCamcorderView.setEventListener(new CamcorderEventListener() {
						@Override
						public void onStopError() {
							mPressHint.setVisibility(View.VISIBLE);
						}

						@Override
						public void onStop() {
							mPressHint.setVisibility(View.VISIBLE);
						}

						@Override
						public void onStartError() {
							mPressHint.setVisibility(View.VISIBLE);
						}

						@Override
						public void onStart() {
							mPressHint.setVisibility(View.GONE);
						}

						@Override
						public void onRecordingError() {
							mPressHint.setVisibility(View.VISIBLE);
						}

						@Override
						public void onMaxFileSizeReached() {
							// Size and duration limits take the same path as the next button,
							// including its too-short check.
							nextOnClick(null);
						}

						@Override
						public void onMaxDurationReached() {
							nextOnClick(null);
						}
					});
				}
				UIHelper.dismissLoadingDialog(mContext);
			}
		}, 100);
		// Runs synchronously, before the delayed init fires, so each new session starts with a
		// cleared camcorder cache; cacelOnClick clears it again on cancel.
		CamcorderUtil.clearCamcorderCache(this);
	}

	public static void launch(Activity from) {
		Intent it = new Intent(from, CamcorderActivity.class);
		from.startActivity(it);
	}

	@Override
	protected void onResume() {
		mIsPause = false;
		super.onResume();
		mPressHint.setVisibility(View.VISIBLE);
		// The view exists only after the delayed init, so a resume or pause before then forwards
		// nothing.
		if (mCamcorderView != null) {
			mCamcorderView.onResume();
		}
	}

	@Override
	protected void onPause() {
		mIsPause = true;
		super.onPause();
		mPressHint.setVisibility(View.VISIBLE);
		if (mCamcorderView != null) {
			mCamcorderView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void switchCameraOnClick(View view) {
		if (mCamcorderView != null) {
			mCamcorderView.switchCamera();
		}
	}

	public void cacelOnClick(View view) {
		CamcorderUtil.clearCamcorderCache(this);
		this.finish();
	}

	public void nextOnClick(View view) {
		if (mCamcorderView != null) {
			// canShare decides whether enough was recorded; before the view exists the click does
			// nothing.
			if (mCamcorderView.canShare()) {
				new NextTask().execute();
			} else {
				UIHelper.ToastMessage(this, R.string.camcorder_too_short);
			}
		}
	}

	/**
	 * Joins the clips on a background thread while a loading dialog shows; a null result means the
	 * join failed.
	 */
	private class NextTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String ret = null;
			if (mCamcorderView != null) {
				// Clip files are removed only after appendClips returns a path, so a failed join
				// leaves them in place.
				ret = mCamcorderView.appendClips();
				if (ret != null) {
					mCamcorderView.removeAllClipFiles();
				}
			}
			return ret;
		}

		@Override
		protected void onPreExecute() {
			UIHelper.showLoadingDialog(mContext,
					getString(R.string.append_clip));
		}

		@Override
		protected void onPostExecute(String ret) {
			UIHelper.dismissLoadingDialog(mContext);
			// On success it opens the preview for the joined file, records upload_video_already
			// and finishes, so leaving the preview does not return here; the preview's cancel
			// relaunches recording instead.
			if (ret != null) {
				CamcorderPreviewActivity.launch(mContext, ret);
				StatisticsUtil.onEvent(mContext, "upload_video_already");
				CamcorderActivity.this.finish();
			} else {
				UIHelper.ToastMessage(mContext, R.string.camcorder_append_error);
			}
		}
	}
}
