/*
 * Checks the main tab screen: the page each footer radio opens, the add menu, the confirm dialog
 * on Back, and the unread-comment badge. The add menu leads to gallery, camera and video capture.
 * Each test logs a new user in and launches MainActivity through its own launch intent with a
 * starting tab. Started activities are read from Robolectric's activity shadow, and results are
 * handed back to it. In this way a flow such as pick, rotate, then upload is driven one step at a
 * time.
 */
package com.lorretix.apps.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorretix.apps.biz.camcorder.CamcorderActivity;
import com.lorretix.apps.biz.comment.ctr.CommentController;
import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.main.find.FindActivity;
import com.lorretix.apps.biz.main.follow.FollowActivity;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.biz.main.message.MessageCommentActivity;
import com.lorretix.apps.biz.upload.UploadPhotoActivity;
import com.lorretix.apps.comm.ui.activity.LorretixModifyActivity;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;

/** Main tabs, the add menu and Back; the unread-comment badge. */
public class MainTabsTest extends FeedsBase {

	/**
	 * Builds the intent the app itself uses to open the main screen on a given tab, then launches
	 * it.
	 */
	private static MainActivity main(int tab) {
		return launch(MainActivity.class, MainActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), tab));
	}

	/** The intent of the current tab's page (Robolectric keeps the tabs' intents, not their pages). */
	private static Intent page(MainActivity main) {
		// The shadow of the current tab spec holds the content intent that was given when the tab
		// was added.
		ShadowTabHost.ShadowTabSpec tab = Shadow.extract(shadowOf(main.getTabHost()).getCurrentTabSpec());
		return tab.getContentAsIntent();
	}

	@Test
	public void tabsOpenTheirPages() {
		loginAs(store.addUser("mama", "mama@example.com", "secret1"));
		MainActivity main = main(MainActivity.TAB_2);
		// TAB_2 opens on the find tab, with that footer radio checked.
		assertEquals("tab_find", main.getTabHost().getCurrentTabTag());
		assertTrue(((RadioButton) main.findViewById(R.id.main_footer_bar_find)).isChecked());

		int[] radios = { R.id.main_footer_bar_follow, R.id.main_footer_bar_find, R.id.main_footer_bar_message,
				R.id.main_footer_bar_me };
		Class<?>[] pages = { FollowActivity.class, FindActivity.class, MessageCommentActivity.class, HomeActivity.class };
		// radios and pages are paired by index, so a new tab must go into both arrays at the same
		// place.
		for (int i = 0; i < radios.length; i++) {
			click(main, radios[i]);
			assertEquals(pages[i].getName(), page(main).getComponent().getClassName());
		}
		// The Me tab opens the own home: no user id.
		assertFalse(page(main).hasExtra("enc_user_id"));
	}

	@Test
	public void addMenuReachesGalleryCameraAndVideo() throws Exception {
		loginAs(store.addUser("mama", "mama@example.com", "secret1"));
		MainActivity main = main(MainActivity.TAB_1);
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.radio_group);

		// The device has a memory card, where the picked or taken photo is kept.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Gallery: the picker, then the rotate step, then the upload screen with the picture.
		PopupWindow menu = openMenu(main);
		// While the add menu is open, no footer radio is checked. After a menu choice the follow
		// radio is checked again.
		assertEquals(-1, tabs.getCheckedRadioButtonId());
		menu.getContentView().findViewById(R.id.systemPicture).performClick();
		idle();
		assertFalse(menu.isShowing());
		assertEquals(R.id.main_footer_bar_follow, tabs.getCheckedRadioButtonId());
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The picked file only has to exist: it is created empty, and its Uri is returned as the
		// picker's result.
		File picture = File.createTempFile("pick", ".png");
		new FileOutputStream(picture).close();
		// The picker's result leads to the rotate screen. The path in the rotate screen's result
		// must then reach the upload screen.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent rotate = started(main, LorretixModifyActivity.class);
		shadowOf(main).receiveResult(rotate, Activity.RESULT_OK, new Intent().putExtra("Path", "/cache/rotated.jpg"));
		idle();
		// The extras are checked as text, so the path may sit under any key.
		assertTrue(started(main, UploadPhotoActivity.class).getExtras().toString().contains("/cache/rotated.jpg"));

		// Camera (the device scans the file the camera is to write) and video.
		mediaProvider();
		openMenu(main).getContentView().findViewById(R.id.systemCamera).performClick();
		// With storage mounted, the camera entry starts the system image capture action.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
		openMenu(main).getContentView().findViewById(R.id.customVideo).performClick();
		started(main, CamcorderActivity.class);
	}

	@Test
	public void suspendedUserCannotPost() {
		Store.User me = store.addUser("mama", "mama@example.com", "secret1");
		store.setSuspended(me, true);
		loginAs(me);
		MainActivity main = main(MainActivity.TAB_1);
		// For a suspended user the video entry only shows a toast, so no activity is started and
		// the next one is null.
		openMenu(main).getContentView().findViewById(R.id.customVideo).performClick();
		assertEquals("您的帐号已被封禁，请联系管理员", lastToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeLeaving() {
		loginAs(store.addUser("mama", "mama@example.com", "secret1"));
		MainActivity main = main(MainActivity.TAB_1);
		// Both key down and key up are sent. The dialog must appear while the activity keeps
		// running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出宝宝树？", shadowOf(dialog).getMessage().toString());
		assertFalse(main.isFinishing());
		// The negative button leaves the main screen open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button of the latest dialog finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void unreadCommentBadge() {
		Store.User me = store.addUser("mama", "mama@example.com", "secret1");
		Store.User friend = store.addUser("baba", "baba@example.com", "secret2");
		Store.Post post = store.addPhotoPost(me, "睡觉", "午睡", false);
		CommentController.comment(friend.loginString, "" + post.id, "photo", "好可爱", null);
		CommentController.comment(friend.loginString, "" + post.id, "photo", "真乖", null);
		loginAs(me);
		MainActivity main = main(MainActivity.TAB_1);
		TextView badge = (TextView) main.findViewById(R.id.main_footer_bar_message_count);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());

		// Only the message tab has a badge; the message tab clears it when it has read them.
		MainActivity.sendTabBroadCast(main, MainActivity.TAB_1, 5);
		// A count of 5 sent for TAB_1 leaves the badge at 2. A count of 0 for TAB_3 hides the
		// badge.
		idle();
		assertEquals("2", badge.getText().toString());
		MainActivity.sendTabBroadCast(main, MainActivity.TAB_3, 0);
		idle();
		assertEquals(View.GONE, badge.getVisibility());
	}

	/**
	 * Clicks the add button and returns the popup the application shadow saw last, failing if it
	 * is not showing. Each call opens a fresh menu.
	 */
	private static PopupWindow openMenu(MainActivity main) {
		click(main, R.id.main_footer_bar_add);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		return menu;
	}
}
