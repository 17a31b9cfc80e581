/*
 * Drives the photo features against the stub server: choosing a picture from the gallery or
 * camera, rotating it on the edit screen, and uploading it with text, tag and privacy. It also
 * covers changing the avatar, full-screen viewing and the bitmap cache. The @Before step reports
 * storage mounted, registers the media provider and logs in a new user, so each test starts with
 * no posts. Pictures are real PNG files, and activity results are delivered by hand through the
 * shadow activity: start for result, answer, next start, usually ending in edit(). Sizes are
 * compared as "WxH" strings read from files or image views.
 */
package com.lorretix.apps.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.main.follow.ctr.FollowController;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.biz.main.home.ctr.HomeController;
import com.lorretix.apps.biz.main.home.model.HomeBean;
import com.lorretix.apps.biz.personal.PersonalInfoActivity;
import com.lorretix.apps.biz.upload.TagActivity;
import com.lorretix.apps.biz.upload.UploadPhotoActivity;
import com.lorretix.apps.biz.upload.ctr.UploadPhotoController;
import com.lorretix.apps.biz.upload.model.UploadPhotoInfo;
import com.lorretix.apps.biz.upload.view.SlipSwitch;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.bitmap.policy.LorretixSDBitmapCachePolicy;
import com.lorretix.apps.comm.bitmap.policy.SizeUnit;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.ui.activity.LorretixModifyActivity;
import com.lorretix.apps.comm.ui.activity.PhotoActivity;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;
import com.lorretix.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Photos: pick or take, rotate, upload with text, tag and privacy; avatar; full-screen view; the
 * image cache. The gallery and the camera are Robolectric's: the test answers their activity
 * results with a picture file it writes.
 */
public class PhotoTest extends AppTest {

	/**
	 * Logged in before every test; its loginString and encUserId feed the controller queries and
	 * store lookups.
	 */
	private Store.User me;

	@Before
	public void mountStorageAndLogIn() {
		// Storage is reported mounted before any screen runs; file() places pictures under the
		// external files dir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mediaProvider();
		me = store.addUser("mama", "mama@example.com", "secret1");
		loginAs(me);
	}

	/** The gallery and the camera each give a picture, edited and added to the upload screen. */
	@Test
	public void pickOrTakePhotoRotateAndGoOnToUpload() throws Exception {
		UploadPhotoActivity upload = launch(UploadPhotoActivity.class);
		AdapterView<?> grid = upload.findViewById(R.id.upload_photo_grid);

		// The grid starts with only the add cell; a 40x20 gallery picture rotated once becomes a
		// 20x40 photo.
		edit(upload, pickFromGallery(upload, grid, picture(file("gallery.png"), 40, 20)), 1);

		// Position 1 is now the add cell after the one photo; menu item 1 chooses the camera.
		clickItem(grid, 1);
		menuItem(1);
		ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera result carries no data, so the screen reads the file named in EXTRA_OUTPUT;
		// the test writes a 30x50 picture there before answering RESULT_OK, then runs the edit
		// screen with no rotation.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(new File(output.getPath()), 30, 50);
		shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
		edit(upload, shadowOf(upload).getNextStartedActivityForResult(), 0);

		// Two photos plus the add cell, in the order added: the gallery photo, now 20x40, then the
		// camera photo.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("20x40", size(((UploadPhotoInfo) grid.getAdapter().getItem(0)).getFilePath()));
		assertEquals("30x50", size(((UploadPhotoInfo) grid.getAdapter().getItem(1)).getFilePath()));

		// A tap on a photo shows it with a delete button, which takes it off the screen.
		clickItem(grid, 0);
		ShadowActivity.IntentForResult view = shadowOf(upload).getNextStartedActivityForResult();
		// PhotoActivity runs on the intent the upload screen asked for, and its result is passed
		// back by hand, since Robolectric does not link the two activities.
		PhotoActivity photo = launch(PhotoActivity.class, view.intent);
		click(photo, R.id.baby_title_view_button_right);
		shadowOf(upload).receiveResult(view.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		// Deleting the first photo leaves the camera photo at position 0.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("30x50", size(((UploadPhotoInfo) grid.getAdapter().getItem(0)).getFilePath()));
	}

	/** Text, a tag from get_navigation and the switch go up with the photo, seen in both feeds. */
	@Test
	public void uploadPhotoWithTextAndTagShowsInFeeds() throws Exception {
		// uploadScreen opens the upload screen already holding one 40x30 picture.
		UploadPhotoActivity upload = uploadScreen(picture(file("a.png"), 40, 30).getPath());
		type(upload, R.id.upload_photo_content, "第一次笑");
		click(upload, R.id.upload_photo_tag);
		// The tag screen fills its hot tags in the background, hence idle() before counting five;
		// the second tag's name comes back to the upload screen.
		ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
		TagActivity tags = launch(TagActivity.class, request.intent);
		idle();
		AdapterView<?> hot = tags.findViewById(R.id.hot_tag_grid);
		assertEquals(5, hot.getAdapter().getCount());
		clickItem(hot, 1);
		shadowOf(upload).receiveResult(request.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
		assertEquals("第一次走路", text(upload, R.id.upload_photo_tag));
		// The privacy switch starts off, so this post is public and should reach the follow feed.
		assertFalse(((SlipSwitch) upload.findViewById(R.id.upload_photo_privacy)).getSwitchState());

		// The right title button uploads; success shows upload_success and finishes the screen.
		click(upload, R.id.baby_title_view_button_right);
		assertEquals(upload.getString(R.string.upload_success), lastToast());
		assertTrue(upload.isFinishing());
		// The first item of the home feed, queried with the user's credentials, holds the typed
		// text with data type photo, and the follow feed's first item is the same post.
		TreeBean home = ((HomeBean) HomeController.getHomeInfo(me.loginString, me.encUserId, "0", "", "1", "10",
				"all").data).list.get(0);
		assertEquals("第一次笑 photo", home.getContent() + " " + home.getDataType());
		assertEquals("第一次走路", store.postsOf(me).get(0).tag);
		assertEquals(home.getId(), followFeed().get(0).getId());
	}

	/** A typed tag; an empty one is refused. The privacy switch keeps the photo out of the follow feed. */
	@Test
	public void typedTagAndPrivacySwitch() throws Exception {
		UploadPhotoActivity upload = uploadScreen(picture(file("a.png"), 40, 30).getPath());
		click(upload, R.id.upload_photo_tag);
		ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
		TagActivity tags = launch(TagActivity.class, request.intent);
		// Confirming with an empty tag shows tag_empty and returns nothing; after typing, the
		// typed tag is returned.
		click(tags, R.id.baby_title_view_button_right);
		assertEquals(tags.getString(R.string.tag_empty), lastToast());
		type(tags, R.id.tag_edit, "周岁");
		click(tags, R.id.baby_title_view_button_right);
		shadowOf(upload).receiveResult(request.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
		SlipSwitch privacy = upload.findViewById(R.id.upload_photo_privacy);
		// performClick turns the switch on, which marks the post private.
		privacy.performClick();
		assertTrue(privacy.getSwitchState());

		click(upload, R.id.baby_title_view_button_right);
		Store.Post post = store.postsOf(me).get(0);
		assertEquals("周岁", post.tag);
		assertTrue(post.privateFlag);
		// The private post is stored with privateFlag and left out of the follow feed.
		assertTrue(followFeed().isEmpty());
	}

	/**
	 * Missing files and a refused upload: a picked picture that is missing adds nothing (not the
	 * picture picked before it again); an upload stops at a photo whose file went missing, after
	 * the photos before it went up; a suspended account is refused with its message. The photos
	 * not sent stay on the screen.
	 */
	@Test
	public void missingFilesAndRefusedUpload() throws Exception {
		UploadPhotoActivity upload = uploadScreen(picture(file("a.png"), 40, 30).getPath());
		AdapterView<?> grid = upload.findViewById(R.id.upload_photo_grid);
		// The second pick is saved unrotated; the edit result's Path extra is the working file the
		// grid keeps for upload.
		String second = edit(upload, pickFromGallery(upload, grid, picture(file("b.png"), 20, 20)), 0)
				.getStringExtra("Path");
		// A gallery answer naming a missing file starts no edit screen; after idle a failure toast
		// shows and the grid stays at two photos plus the add cell.
		assertNull(pickFromGallery(upload, grid, file("missing.png")));
		idle();
		assertEquals("操作失败，请重试。", lastToast());
		// Clears recorded toasts so the upload's checks below see only their own toast.
		ShadowToast.reset();
		assertEquals(3, grid.getAdapter().getCount());

		// With the second file gone, the upload stops there: the first photo becomes the one post
		// and the grid keeps the unsent photo plus the add cell.
		new File(second).delete();
		click(upload, R.id.baby_title_view_button_right);
		assertEquals(1, store.postsOf(me).size());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(second, ((UploadPhotoInfo) grid.getAdapter().getItem(0)).getFilePath());
		// Some toast shows, not the success text, and the screen stays open for another try.
		assertNotNull(lastToast());
		assertNotEquals(upload.getString(R.string.upload_success), lastToast());
		assertFalse(upload.isFinishing());

		// Rewriting the file makes the photo uploadable again, so the next refusal can come only
		// from the suspension.
		picture(new File(second), 20, 20);
		store.setSuspended(me, true);
		click(upload, R.id.baby_title_view_button_right);
		assertEquals(upload.getString(R.string.suspended), lastToast());
		assertEquals(1, store.postsOf(me).size());
		assertEquals(2, grid.getAdapter().getCount());
	}

	/** Cancelling the upload screen, once confirmed, deletes the working copies of its photos. */
	@Test
	public void cancelDeletesThePhotosWorkingCopies() throws Exception {
		String first = picture(file("a.png"), 40, 30).getPath();
		UploadPhotoActivity upload = uploadScreen(first);
		AdapterView<?> grid = upload.findViewById(R.id.upload_photo_grid);
		String second = edit(upload, pickFromGallery(upload, grid, picture(file("b.png"), 20, 20)), 0)
				.getStringExtra("Path");
		assertTrue(new File(second).exists());
		// The left title button asks first; confirming deletes both working files, including the
		// one the screen was opened with.
		click(upload, R.id.baby_title_view_button_left);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(upload.isFinishing());
		assertFalse(new File(first).exists());
		assertFalse(new File(second).exists());
	}

	/** Turns of the edit screen: each press adds 90 degrees, the fourth comes back to upright. */
	@Test
	public void rotationSteps() throws Exception {
		String picture = picture(file("a.png"), 40, 20).getPath();
		// Each 90-degree turn swaps width and height, and presses % 4 * 90 gives 0, 90, 180, 270,
		// 0 for 0 to 4 presses.
		String[] sizes = { "40x20", "20x40", "40x20", "20x40", "40x20" };
		for (int presses = 0; presses <= 4; presses++) {
			// Each round opens a new edit screen on the same unchanged source file, so rotations
			// do not carry over between rounds.
			Activity from = Robolectric.buildActivity(Activity.class).setup().get();
			LorretixModifyActivity.launch(from, picture, 1280, 1280);
			Intent result = edit(from, shadowOf(from).getNextStartedActivityForResult(), presses);
			assertEquals(presses % 4 * 90, result.getIntExtra("Rotate", -1));
			assertEquals(sizes[presses], size(result.getStringExtra("Path")));
		}
	}

	/** The avatar from the home header: camera, edit, upload; the header shows the new one. */
	@Test
	public void changeAvatarFromHomeHeader() throws Exception {
		store.addPhotoPost(me, "洗澡", "", false);
		HomeActivity home = launch(HomeActivity.class);
		idle();
		ImageView avatar = home.findViewById(R.id.home_avatal);
		// showPhotoMenu opens the gallery/camera menu; the camera is answered with a 30x50 picture
		// and saved unrotated.
		home.showPhotoMenu(avatar);
		menuItem(1);
		ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
		picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 30, 50);
		shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
		edit(home, shadowOf(home).getNextStartedActivityForResult(), 0);

		// The avatar URL is stored under Store.FILES; the header loads it asynchronously, so
		// waitUntil polls for the 30x50 bitmap.
		assertEquals("上传头像成功", lastToast());
		assertTrue(me.avatarUrl.startsWith(Store.FILES));
		waitUntil(() -> "30x50".equals(size(avatar)));
	}

	/** The avatar from the profile screen: its avatar and, after the refresh broadcast, the home header's. */
	@Test
	public void changeAvatarFromProfileRefreshesHome() throws Exception {
		store.addPhotoPost(me, "洗澡", "", false);
		HomeActivity home = launch(HomeActivity.class);
		// Both screens are live, so the home header created first must pick up the new avatar from
		// the profile's refresh broadcast.
		PersonalInfoActivity profile = launch(PersonalInfoActivity.class);
		ImageView avatar = profile.findViewById(R.id.iv_avatal);
		profile.changeHeadImg(avatar);
		menuItem(0);
		// Here the gallery answers directly with a file URI of a 30x50 picture.
		ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
		shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture(file("me.png"), 30, 50))));
		edit(profile, shadowOf(profile).getNextStartedActivityForResult(), 0);

		assertEquals("上传头像成功", lastToast());
		waitUntil(() -> "30x50".equals(size(avatar)));
		ImageView header = home.findViewById(R.id.home_avatal);
		waitUntil(() -> "30x50".equals(size(header)));
	}

	/** A photo row of a feed opens the big picture full screen. */
	@Test
	public void viewPostPhotoFullScreen() throws Exception {
		store.addPhotoPost(me, "洗澡", "水里", false);
		HomeActivity home = launch(HomeActivity.class);
		idle();
		// The test expects the full-screen view to load the post's big picture from the stub
		// server at 120x90.
		View picture = home.findViewById(R.id.pic_middleurl);
		home.preview(picture);
		PhotoActivity photo = next(home, PhotoActivity.class);
		ImageView image = photo.findViewById(R.id.image);
		waitUntil(() -> "120x90".equals(size(image)));
	}

	/**
	 * An image URL is downloaded once into memory and disk; the cache reports its size and
	 * clears. A memory hit shows at once, a disk hit needs no server, a cleared cache downloads.
	 */
	@Test
	public void imageCacheKeepsDownloadsUntilCleared() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Uploads a 200x200 picture through the controller to get a stored URL; the new cache
		// reports zero size.
		UploadPhotoController.upload(context, me.loginString, picture(file("big.png"), 200, 200).getPath(), "", "", false);
		String url = store.postsOf(me).get(0).url;
		LorretixBitmapCache cache = LorretixBitmapCache.create(context);
		// Sets the drawable shown when a load fails, which the last check looks for.
		cache.configLoadfailImage(R.drawable.pic_loading_fail);
		assertEquals(0f, cache.getAllCacheSize(context, SizeUnit.MB, 2), 0f);

		// The first display downloads in the background; the second returns at once from memory,
		// so it needs no wait.
		ImageView first = new ImageView(context);
		cache.display(first, url);
		waitUntil(() -> "200x200".equals(size(first)));
		assertTrue(cache.getAllCacheSize(context, SizeUnit.MB, 2) > 0f);
		ImageView second = new ImageView(context);
		cache.display(second, url);
		assertEquals("200x200", size(second));

		// release() drops the memory copy and StubServer.reset() empties the server, so this
		// display can succeed only from disk.
		cache.release();
		StubServer.reset();
		ImageView fromDisk = new ImageView(context);
		cache.display(fromDisk, url);
		waitUntil(() -> "200x200".equals(size(fromDisk)));

		// A one-element array lets the listener set a flag the lambda reads, since captured locals
		// must be effectively final.
		boolean[] cleared = new boolean[1];
		cache.clearAllCache(context, new LorretixSDBitmapCachePolicy.CacheClearListener() {
			@Override
			public void clearSuccess() {
				cleared[0] = true;
			}

			@Override
			public void clearFail() {
			}
		});
		waitUntil(() -> cleared[0]);
		// After clearing, the size is zero and the URL, gone from both cache and server, can only
		// end in the load-fail drawable.
		assertEquals(0f, cache.getAllCacheSize(context, SizeUnit.MB, 2), 0f);
		ImageView afterClear = new ImageView(context);
		cache.display(afterClear, url);
		waitUntil(() -> afterClear.getDrawable() != null
				&& shadowOf(afterClear.getDrawable()).getCreatedFromResId() == R.drawable.pic_loading_fail);
	}

	// ------------------------------------------------------------------ helpers

	/**
	 * Runs the edit screen the activity opened with request: rotates the given number of times,
	 * saves, and hands the result back.
	 */
	private static Intent edit(Activity from, ShadowActivity.IntentForResult request, int rotations) {
		// Starts the edit screen on the caller's recorded request; idle lets it load the picture
		// before button1 rotates and button2 saves.
		LorretixModifyActivity modify = launch(LorretixModifyActivity.class, request.intent);
		idle();
		for (int i = 0; i < rotations; i++) {
			click(modify, R.id.button1);
		}
		click(modify, R.id.button2);
		// The edit screen's result is passed back to the caller as RESULT_OK, then idle runs
		// whatever the caller does next, such as adding the photo or uploading the avatar.
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		Intent result = shadowOf(modify).getResultIntent();
		shadowOf(from).receiveResult(request.intent, Activity.RESULT_OK, result);
		idle();
		return result;
	}

	private static void clickItem(AdapterView<?> list, int position) {
		// Clicks with a null view, using the position as both position and id; idle runs what the
		// click starts.
		list.performItemClick(null, position, position);
		idle();
	}

	/**
	 * Taps the upload grid's add cell, chooses the gallery and answers it with the file; returns
	 * what the activity started next (the edit screen), or null.
	 */
	private static ShadowActivity.IntentForResult pickFromGallery(Activity upload, AdapterView<?> grid, File file) {
		// The add cell is the last item, so its position is the adapter count minus one.
		clickItem(grid, grid.getAdapter().getCount() - 1);
		menuItem(0);
		ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// Null when the answer started nothing, as with a missing file.
		return shadowOf(upload).getNextStartedActivityForResult();
	}

	/** Chooses an item of the photo menu (0 gallery, 1 camera). */
	private static void menuItem(int index) {
		// Clicks an item of the latest alert dialog, so the photo menu must be the newest dialog
		// shown.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		idle();
	}

	/** The upload screen as the main screen opens it with a picture. */
	private static UploadPhotoActivity uploadScreen(String path) {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UploadPhotoActivity.launch(from, path);
		// Robolectric records the start in both of its queues; only the plain one is read here.
		shadowOf(from).getNextStartedActivityForResult();
		return next(from, UploadPhotoActivity.class);
	}

	/** The posts of the logged-in user's follow feed, first page. */
	@SuppressWarnings("unchecked")
	private List<TreeBean> followFeed() {
		// The follow controller returns its data untyped; the cast expects a list of TreeBean.
		return (List<TreeBean>) FollowController.getFollowEvent(me.loginString, me.encUserId, "0", "", "1", "10",
				"all").data;
	}

	private static File file(String name) {
		// Pictures live in the external files dir, which the @Before step reports as mounted.
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
	}

	/** "WxH" of the bitmap an image view shows, "" when it shows none. */
	private static String size(ImageView view) {
		Drawable drawable = view.getDrawable();
		// Anything but a BitmapDrawable, including null while loading, gives "", so waitUntil
		// keeps polling.
		if (!(drawable instanceof BitmapDrawable)) {
			return "";
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	/** Writes a PNG picture of the given size, as the gallery or the camera would hold it. */
	private static File picture(File file, int width, int height) throws Exception {
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// Seeding with width * height makes the pixels repeatable for a size; a 40x30 picture
		// always uses seed 1200.
		Random random = new Random(width * height);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				image.setRGB(x, y, random.nextInt());
			}
		}
		ImageIO.write(image, "png", file);
		return file;
	}

	/** "WxH" of the picture file. */
	private static String size(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the header bounds, so the size is known without decoding the pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options.outWidth + "x" + options.outHeight;
	}
}
