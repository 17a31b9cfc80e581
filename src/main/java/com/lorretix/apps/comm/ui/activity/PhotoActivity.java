/*
 * A full-screen picture viewer. onCreate reads the path and the delete flag from the Intent,
 * builds the titled screen, then loads the picture into a GestureImageView through
 * LorretixBitmapCache. The two launch methods fill those extras, and only the delete form starts
 * the screen for a result.
 */
package com.lorretix.apps.comm.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.home.R;
import com.polites.android.GestureImageView;

/**
 * Shows one picture, from a URL or a local path, over the whole body; it can be zoomed and
 * moved with the fingers. Opened for result, it offers to delete the picture: the result is
 * RESULT_OK with the picture's path in EXTRA_PATH.
 */
public class PhotoActivity extends LorretixTitleAcitivty {

	private static final String EXTRA_PATH = "Path";
	private static final String EXTRA_DELETE = "Delete";
	/** Request code of the form that offers the delete. */
	public static final int REQUEST_PHOTO_DELETE = 4101;

	private String mPath;
	/**
	 * False unless the screen was launched with delete; it decides in setRightButton whether the
	 * right button shows.
	 */
	private boolean mDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, which calls setRightButton.
		mPath = getIntent().getStringExtra(EXTRA_PATH);
		mDelete = getIntent().getBooleanExtra(EXTRA_DELETE, false);
		super.onCreate(savedInstanceState);

		GestureImageView imageView = (GestureImageView) findViewById(R.id.image);
		LorretixBitmapCache bitmapCache = LorretixBitmapCache.create(this);
		// Configured before display, so the setting is already in place when the load starts.
		bitmapCache.configLoadfailImage(R.drawable.pic_loading_fail);
		bitmapCache.display(imageView, mPath);
	}

	@Override
	public int getBodyView() {
		return R.layout.photo_activity;
	}

	@Override
	public String getTitleString() {
		return getString(R.string.preview);
	}

	@Override
	public void setRightButton(Button button) {
		// Without delete no listener is set, so the base class hides the button.
		if (!mDelete) {
			super.setRightButton(button);
			return;
		}
		button.setText(R.string.remove);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing is removed here: the screen only returns the path, and the caller sees
				// RESULT_OK in onActivityResult.
				Intent result = new Intent();
				result.putExtra(EXTRA_PATH, mPath);
				setResult(RESULT_OK, result);
				finish();
			}
		});
	}

	/**
	 * Shows the picture of url.
	 */
	public static void launch(Context context, String url) {
		Intent intent = new Intent(context, PhotoActivity.class);
		intent.putExtra(EXTRA_PATH, url);
		// This form never sets the delete extra, so the right button stays hidden.
		context.startActivity(intent);
	}

	/**
	 * Shows the picture at path; with delete, it is opened for result (REQUEST_PHOTO_DELETE) and
	 * offers to delete the picture.
	 */
	public static void launch(Activity activity, String path, boolean delete) {
		Intent intent = new Intent(activity, PhotoActivity.class);
		intent.putExtra(EXTRA_PATH, path);
		intent.putExtra(EXTRA_DELETE, delete);
		if (delete) {
			activity.startActivityForResult(intent, REQUEST_PHOTO_DELETE);
		} else {
			activity.startActivity(intent);
		}
	}
}
