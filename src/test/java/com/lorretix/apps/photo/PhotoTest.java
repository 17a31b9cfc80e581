package com.lorretix.apps.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.upload.UploadPhotoActivity;
import com.lorretix.apps.biz.upload.model.UploadPhotoInfo;
import com.lorretix.apps.comm.ui.activity.LorretixModifyActivity;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Photos: pick or take, rotate, upload with text, tag and privacy; avatar; full-screen view; the
 * image cache. The gallery and the camera are Robolectric's: the test answers their activity
 * results with a picture file it writes.
 */
public class PhotoTest extends AppTest {

	private Store.User me;

	@Before
	public void mountStorageAndLogIn() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		me = store.addUser("mama", "mama@example.com", "secret1");
		loginAs(me);
	}

	/** P1: the gallery and the camera each give a picture, edited and added to the upload screen. */
	@Test
	public void pickOrTakePhotoRotateAndGoOnToUpload() throws Exception {
		UploadPhotoActivity upload = launch(UploadPhotoActivity.class);
		AdapterView<?> grid = upload.findViewById(R.id.upload_photo_grid);

		clickItem(grid, 0);
		menuItem(0);
		ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		File picked = picture(new File(upload.getExternalFilesDir(null), "gallery.png"), 40, 20);
		shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		edit(upload, 1);

		clickItem(grid, 1);
		menuItem(1);
		ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(new File(output.getPath()), 30, 50);
		shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
		edit(upload, 0);

		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("20x40", size(((UploadPhotoInfo) grid.getAdapter().getItem(0)).getFilePath()));
		assertEquals("30x50", size(((UploadPhotoInfo) grid.getAdapter().getItem(1)).getFilePath()));
	}

	// ------------------------------------------------------------------ helpers

	/**
	 * The device's media provider as far as a camera intent with a file output needs it: for apps
	 * of targetSdk below 30 Android has it scan the file and sends the camera the URI it answers;
	 * here that is the file's own URI.
	 */
	public static class MediaProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle result = new Bundle();
			result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return result;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Runs the edit screen the activity opened: rotates the given number of times, then saves. */
	private static Intent edit(Activity from, int rotations) {
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		LorretixModifyActivity modify = launch(LorretixModifyActivity.class, request.intent);
		idle();
		for (int i = 0; i < rotations; i++) {
			click(modify, R.id.button1);
		}
		click(modify, R.id.button2);
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		Intent result = shadowOf(modify).getResultIntent();
		shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, result);
		idle();
		return result;
	}

	private static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
		idle();
	}

	/** Chooses an item of the photo menu (0 gallery, 1 camera). */
	private static void menuItem(int index) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		idle();
	}

	/** Writes a PNG picture of the given size, as the gallery or the camera would hold it. */
	private static File picture(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++) {
			image.setRGB(x, 0, 0xff0000);
		}
		ImageIO.write(image, "png", file);
		return file;
	}

	/** "WxH" of the picture file. */
	private static String size(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options.outWidth + "x" + options.outHeight;
	}
}
