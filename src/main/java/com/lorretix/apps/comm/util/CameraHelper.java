/*
 * Lets a host activity get a picture from the gallery or the camera, have it edited, and receive
 * the final path through a Handler. showPhotoMenu offers the choices, and selectPhoto or takePhoto
 * start the picker with a request code. The host must forward its onActivityResult here. Camera
 * and gallery results go through mImageFile to LorretixModifyActivity. The REQUEST_PHOTO_CHANGE
 * result then yields CACHE_SUCCESS with the path. mImageFile is shared state, set before a request
 * and read when its result arrives.
 */
package com.lorretix.apps.comm.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixModifyActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraHelper {
	private static final String TAG = CameraHelper.class.getSimpleName();

	/**
	 * The host activity must pass results for these codes to onActivityResult.
	 */
	public static final int CAMERA_WITH_DATA = 3000;
	public static final int REQUEST_PHOTO_LIBRARY = 3001;
	public static final int REQUEST_PHOTO_CHANGE = 3002;

	/**
	 * Values of Message.what; obj holds the path only on success with a non-empty path.
	 */
	public static final int CACHE_SUCCESS = 0;
	public static final int CACHE_FAIL = 1;
	public static final int CACHE_CANCEL = 2;
	public static final int CACHE_DELETE = 3;

	/**
	 * Fixed names, so each new photo or pick overwrites the previous copy in the app cache
	 * directory.
	 */
	private String takePhotoFileName = "takePhoto.jpg";
	private String choosePhotoFileName = "choosePhoto.jpg";

	/**
	 * Assigned only when FolderOper.isExistSdcard is true; otherwise the previous value stays.
	 */
	private File mImageFile;
	private Activity mActivity;
	private Handler mHandler;

	/**
	 * Target size handed to LorretixModifyActivity. Every showPhotoMenu call overwrites it; the
	 * default is 1280x1280.
	 */
	private int mBitmapW = 1280;
	private int mBitmapH = 1280;

	public CameraHelper(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is sent to the handler when the pick is cancelled.
		if (resultCode == Activity.RESULT_CANCELED) {
			// 用户取消
			return;
		}
		LorretixLog.i(TAG, "onActivityResult data[" + data + "] requestCode[" + requestCode + "]");

		switch (requestCode) {
		// The camera writes straight into mImageFile through EXTRA_OUTPUT, so data is not read. An
		// exception here is only printed, and the handler gets no message.
		case CAMERA_WITH_DATA: {
			try {
				if (mImageFile == null) {
					LorretixLog.e("onActivityResult CAMERA_WITH_DATA fail");
					sendMessage(CACHE_FAIL, null);
					return;
				}
				startModifyActivity();

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case REQUEST_PHOTO_CHANGE: {
			if (data == null) {
				sendMessage(CACHE_FAIL, null);
				return;
			}
			// A missing or empty "Path" extra still sends CACHE_SUCCESS, but with no obj.
			String path = data.getStringExtra("Path");
			sendMessage(CACHE_SUCCESS, path);
			break;
		}
		case REQUEST_PHOTO_LIBRARY: {
			try {
				if (data == null) {
					sendMessage(CACHE_FAIL, null);
					return;
				}
				// If setImageForUri leaves mImageFile null, startModifyActivity throws. That
				// exception, or one from an empty cursor, ends in CACHE_FAIL.
				setImageForUri(data.getData());

				startModifyActivity();
			} catch (Exception e) {
				LorretixLog.e("data = null");
				sendMessage(CACHE_FAIL, null);
			}
			break;
		}
		}
	}

	private void startModifyActivity() {
		LorretixModifyActivity.launch(mActivity, mImageFile.getPath(), mBitmapW, mBitmapH);
	}

	public void setImageForUri(Uri uri) {
		File originalFile;
		if (uri.toString().toLowerCase(Locale.getDefault()).startsWith("file://")) {
			originalFile = new File(uri.getPath());

		} else {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = mActivity.managedQuery(uri, proj, null, null, null);
			int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// Only the first row is read; with no rows, getString throws and the caller reports
			// CACHE_FAIL.
			cursor.moveToFirst();
			String filePath = cursor.getString(actual_image_column_index);

			originalFile = new File(filePath);
		}
		if (FolderOper.isExistSdcard(mActivity)) {
			File imageFile = new File(LorretixBitmapCache.getAppCacheDirectory(mActivity), choosePhotoFileName);

			// A picture that can't be copied leaves no file, so the previous pick is not edited again.
			mImageFile = LorretixUtil.copyFile(originalFile, imageFile, true) ? imageFile : null;
		}
	}

	public void showPhotoMenu(String title) {
		showPhotoMenu(title, 1280, 1280, false);
	}

	public void showPhotoMenu(String title, boolean showDelete) {
		showPhotoMenu(title, 1280, 1280, showDelete);
	}

	/**
	 * The dialog's item order matters: index 2 means delete only when showDelete is true, and
	 * index 3 exists only then.
	 */
	public void showPhotoMenu(String title, int w, int h, final boolean showDelete) {
		String[] strs = null;
		if (showDelete) {
			strs = new String[] { "手机相册", "系统拍照", "删除", "取消" };
		} else {
			strs = new String[] { "手机相册", "系统拍照", "取消" };
		}
		// A null title is shown as an empty one.
		String s = title == null ? "" : title;
		mBitmapW = w;
		mBitmapH = h;
		UIHelper.showAlertItemDialog(mActivity, s, strs, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					selectPhoto();
					break;
				case 1:
					takePhoto();
					break;
				case 2:// “删除”或“取消”
					if (showDelete)
						sendMessage(CACHE_DELETE, null);
					else
						sendMessage(CACHE_CANCEL, null);
					break;
				case 3: {// “取消”
					sendMessage(CACHE_CANCEL, null);
					break;
				}
				}
				dialog.dismiss();
			}
		});
	}

	public void selectPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		mActivity.startActivityForResult(intent, REQUEST_PHOTO_LIBRARY);
	}

	public void takePhoto() {
		// Without external storage nothing starts and the handler gets no message.
		if (FolderOper.isExistSdcard(mActivity)) {
			mImageFile = new File(LorretixBitmapCache.getAppCacheDirectory(mActivity), takePhotoFileName);
			LorretixLog.i("CameraHelper mImageFilePath:" + mImageFile.getAbsolutePath());
			Intent intent = getTakePickIntent(mImageFile);
			mActivity.startActivityForResult(intent, CAMERA_WITH_DATA);
		}
	}

	// Prefers a known camera app (Samsung, Android, MIUI) when one is installed
	public Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		List<ResolveInfo> listCam = mActivity.getPackageManager().queryIntentActivities(intent, 0);
		if (listCam != null) {
			for (ResolveInfo res : listCam) {
				LorretixLog.i(TAG, "getTakePickIntent packageName[" + res.activityInfo.packageName + "] name[" + res.activityInfo.name + "]");
				// Substring matches on package names; the first matching camera is pinned,
				// otherwise the intent resolves normally.
				if (res.activityInfo.packageName.contains("com.sec.android.app.camera") // Samsung
						|| res.activityInfo.packageName.contains("com.android.app.camera")
						|| res.activityInfo.packageName.contains("com.android.camera")
						|| res.activityInfo.packageName.contains("com.miui.camera") // MIUI
				) {
					intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
					break;
				}
			}
		}
		// A file Uri for the output means the full-size image lands in f and is not returned in
		// the result intent.
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	public String getPhotoFilename(Date date) {
		// The hour runs 0-23 and every field is zero-padded, so each second gets its own name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
		// Fourteen digits plus ".jpg" make an 18-character name.
		return dateFormat.format(date) + ".jpg";
	}

	public void recycle() {
		LorretixLog.v("CameraHelper recyle");
		if (mImageFile != null) {
			// The file is only marked for deletion when the VM exits. Clearing the field makes a
			// later CAMERA_WITH_DATA result report CACHE_FAIL.
			mImageFile.deleteOnExit();
			mImageFile = null;
		}
	}

	public void sendMessage(int what, String path) {
		LorretixLog.i(TAG, "sendMessage what[" + what + "] path[" + path + "]");
		Message msg = new Message();
		msg.what = what;
		if (!TextUtils.isEmpty(path)) {
			msg.obj = path;
		}
		// A new Message is built for each call and sent to the handler given at construction.
		mHandler.sendMessage(msg);
	}

}
