/*
 * Plays one recorded video full screen in a square VideoView and lets the user confirm it or go
 * back. The path and an only-show flag arrive as intent extras through launch; with only-show set,
 * the confirm button is hidden and neither button opens another screen. Playback starts from a
 * posted runnable behind a loading dialog that onPrepared or onError closes, and errors show a
 * dialog that finishes the activity. Without only-show, cancel and Back reopen the recorder while
 * confirm opens the share screen with the same path.
 */
package com.lorretix.apps.biz.camcorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;

public class CamcorderPreviewActivity extends LorretixActivity implements
		OnErrorListener {
	private static final String TAG = CamcorderPreviewActivity.class
			.getSimpleName();
	private static final String EXTRA_PATH = "Path";
	private static final String EXTRA_ONLY_SHOW = "OnlyShow";

	private String mPath = null;
	private boolean mOnlyShow = false;
	private Button mConfirm = null;
	private VideoView mVideoView = null;
	private MediaController mMediaController = null;
	/**
	 * Error dialog builder set up once in onCreate and shown by onError; its OK button and a
	 * cancel both finish the activity.
	 */
	private AlertDialog.Builder dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.camcorder_preview);

		dialog = new AlertDialog.Builder(mContext);
		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setTitle("很抱歉,此视频无法播放");
		dialog.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		// onError displays the dialog through the builder's show(), which builds and shows a
		// dialog from these settings.
		dialog.create();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// launch always sets both extras; a missing EXTRA_ONLY_SHOW reads as false, the full flow.
		this.mPath = bundle.getString(EXTRA_PATH);
		mOnlyShow = bundle.getBoolean(EXTRA_ONLY_SHOW);

		mConfirm = (Button) findViewById(R.id.camcorder_preview_confirm);
		mVideoView = (VideoView) findViewById(R.id.camcorder_preview_videoview);

		if (mOnlyShow) {
			mConfirm.setVisibility(View.GONE);
		}
		int width = LorretixUtil.getScreenWidth(this);
		LorretixLog.i(TAG, "onCreate width[" + width + "]");
		// Same square sizing as the recorder, e.g. 720×720 on a 720-pixel-wide screen.
		UIHelper.setRelativeLayoutParams(mVideoView, width, width);

		// With a null path no source is set, and the posted runnable below skips both the loading
		// dialog and start.
		if (mPath != null) {
			mVideoView.setVideoPath(mPath);
		}
		mMediaController = new MediaController(this);
		mVideoView.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				UIHelper.dismissLoadingDialog(mContext);
				mMediaController.show();
			}
		});
		mVideoView.setOnErrorListener(this);
		mVideoView.setMediaController(mMediaController);
		mVideoView.requestFocus();
		// Playback is posted so it starts after the view is attached. The loading dialog is only
		// shown when there is a path, and it is closed in onPrepared or onError.
		mVideoView.post(new Runnable() {
			@Override
			public void run() {
				if (mPath != null) {
					UIHelper.showLoadingDialog(mContext, "视频正在努力加载中...");
					mVideoView.start();
				}
			}
		});
		StatisticsUtil.onEvent(this, "look_video");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only Back's key-up is intercepted and consumed, so it runs cacelOnClick instead of the
		// default back handling; every other event, including Back's key-down, goes to the default
		// dispatch.
		boolean ret = true;
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			cacelOnClick(null);
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	public static void launch(Activity from, String path) {
		// The two-argument form opens the full flow, with the confirm button shown.
		launch(from, path, false);
	}

	public static void launch(Activity from, String path, boolean onlyShow) {
		Intent it = new Intent(from, CamcorderPreviewActivity.class);
		it.putExtra(EXTRA_PATH, path);
		it.putExtra(EXTRA_ONLY_SHOW, onlyShow);
		from.startActivity(it);
	}

	public void cacelOnClick(View view) {
		// Playback stops before finishing; outside only-show mode the recorder is relaunched,
		// because CamcorderActivity finished itself when it opened this screen.
		mVideoView.stopPlayback();
		if (!mOnlyShow) {
			CamcorderActivity.launch(mContext);
		}
		finish();
	}

	public void okOnClick(View view) {
		// Only the full flow hands the path on to sharing; in only-show mode confirm just closes
		// the preview.
		if (!mOnlyShow) {
			CamcorderShareActivity.launch(this, mPath);
		}
		finish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		UIHelper.dismissLoadingDialog(mContext);
		dialog.show();
		return true;
	}

}
