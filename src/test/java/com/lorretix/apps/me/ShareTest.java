/*
 * Exercises the share panel, ShareActivity, from its two entry points: the settings share button
 * and the static launch methods a screen calls with a ShareInfo and a share type. Each test opens
 * a fresh panel and lays it out so the platform grid has child views. It then taps a cell by its
 * visible title and checks one of three results: the WeChat SDK's last request, an intent queued
 * on the panel, or whether the panel is finishing. Some platforms only finish the panel once
 * idle() runs pending work, so the tests check the panel both before and after idle().
 */
package com.lorretix.apps.me;

import static com.lorretix.apps.me.MeScreens.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.personal.SettingActivity;
import com.lorretix.apps.biz.share.ShareActivity;
import com.lorretix.apps.biz.share.model.ShareAction;
import com.lorretix.apps.biz.share.model.ShareInfo;
import com.lorretix.apps.home.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The share panel. */
public class ShareTest extends AppTest {

	/**
	 * The exact text the settings entry shares, SettingTest's invite prefix plus the app's short
	 * link.
	 */
	private static final String APP_TEXT = "我在用宝宝相册记录宝宝的成长，快来一起看看吧：http://r.parenthub.example/f44fyo";

	/** The panel as SettingActivity's share entry opens it. */
	private static ShareActivity fromSettings() {
		// Each call launches a new settings screen, so the returned panel carries no earlier taps
		// or finishing state.
		SettingActivity setting = launch(SettingActivity.class);
		click(setting, R.id.share);
		return next(setting, ShareActivity.class);
	}

	/** The panel as a screen opens it with ShareActivity.launch; with platform ids, the 5-argument form. */
	private static ShareActivity launched(ShareInfo info, String type, int... platformIds) {
		// A bare Activity built through setup is the host; next() reads the panel's intent from
		// its started-activity queue.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Without ids the 4-argument launch keeps the panel's own platforms and sets the tip
		// title; with ids each id becomes a ShareAction titled "p" plus the id, e.g. 7 gives "p7",
		// and the title is null.
		if (platformIds.length == 0) {
			ShareActivity.launch(host, "分享这张照片", info, type);
		} else {
			ArrayList<ShareAction> platforms = new ArrayList<ShareAction>();
			for (int id : platformIds) {
				ShareAction action = new ShareAction();
				action.platformID = id;
				action.platformName = "p" + id;
				// Every custom action gets the same icon; the tests tell cells apart only by their
				// titles.
				action.normalResId = R.drawable.share_ic_sina;
				platforms.add(action);
			}
			ShareActivity.launch(host, null, info, type, platforms);
		}
		return next(host, ShareActivity.class);
	}

	private static ShareInfo info(String content) {
		ShareInfo info = new ShareInfo();
		info.title = "豆豆的第一张照片";
		info.description = "豆豆会笑了";
		info.content = content;
		info.linkUrl = "http://www.sampleapp.example/photo/1";
		info.useNew = true;
		return info;
	}

	/** Taps the grid cell titled name. */
	private static void tapPlatform(ShareActivity panel, String name) {
		// Until the grid is measured and laid out it has no child cells to search, so layout comes
		// first.
		layout(panel);
		GridView grid = (GridView) panel.findViewById(R.id.share_grid_items);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			if (name.equals(((TextView) cell.findViewById(R.id.share_btn_title)).getText().toString())) {
				// Child views cover only visible rows, so the adapter position is the first
				// visible position plus the child index.
				grid.performItemClick(cell, grid.getFirstVisiblePosition() + i, i);
				return;
			}
		}
		// Fails the test instead of tapping nothing when no cell has that title, e.g. after a
		// platform is renamed.
		throw new AssertionError("no cell " + name);
	}

	/** The path of a PNG picture of the given size, as a screen keeps it to share. */
	private static String picture(int width, int height) throws IOException {
		// A fixed name in the cache dir, so each call overwrites the previous picture.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share.png");
		FileOutputStream out = new FileOutputStream(file);
		// The pixels stay blank; only the size matters, since the image test decodes width and
		// height back from the shared bytes.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	private static SendMessageToWX.Req lastWx() {
		return (SendMessageToWX.Req) WXAPIFactory.lastRequest();
	}

	@Test
	public void appIsSharedFromSettingsToWeChatAndSina() {
		ShareActivity panel = fromSettings();
		assertEquals("分享", text(panel, R.id.share_tip_title));
		layout(panel);
		GridView grid = (GridView) panel.findViewById(R.id.share_grid_items);
		// The settings entry shows exactly these four platforms in this order; count and each
		// title are checked.
		String[] names = { "朋友圈", "微信", "新浪微博", "QQ空间" };
		assertEquals(names.length, grid.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.share_btn_title)).getText()
					.toString());
		}

		// The chat scene gets a plain text object with no thumbnail, and the panel finishes at
		// once.
		tapPlatform(panel, "微信");
		assertEquals(SendMessageToWX.Req.WXSceneSession, lastWx().scene);
		assertEquals(APP_TEXT, ((WXTextObject) lastWx().message.mediaObject).text);
		assertNull(lastWx().message.thumbData);
		assertTrue(panel.isFinishing());

		// These two finish later: the panel is still open right after the tap and finishes only
		// after idle() runs the queued work.
		for (String platform : new String[] { "新浪微博", "QQ空间" }) {
			panel = fromSettings();
			tapPlatform(panel, platform);
			assertFalse(panel.isFinishing());
			idle();
			assertTrue(panel.isFinishing());
		}
	}

	@Test
	public void imageAndWebPageSharesBuildTheirWeChatMessages() throws IOException {
		// An image share uses the launch text as the panel title and sends a non-empty image to
		// the timeline scene even with no imageNativePath set.
		ShareActivity panel = launched(info("看看豆豆"), ShareActivity.SHARE_TYPE.IMAGE);
		assertEquals("分享这张照片", text(panel, R.id.share_tip_title));
		tapPlatform(panel, "朋友圈");
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastWx().scene);
		assertTrue(((WXImageObject) lastWx().message.mediaObject).imageData.length > 0);
		assertEquals("豆豆会笑了", lastWx().message.description);
		// The thumbnail must be non-empty and at most 32 * 1024 = 32768 bytes.
		assertTrue(lastWx().message.thumbData.length > 0 && lastWx().message.thumbData.length <= 32 * 1024);

		// A caller's own picture is the one shared.
		ShareInfo withPicture = info("看看豆豆");
		// A 40x30 file given as imageNativePath is the one sent: decoding the shared bytes gives
		// 40x30 again.
		withPicture.imageNativePath = picture(40, 30);
		tapPlatform(launched(withPicture, ShareActivity.SHARE_TYPE.IMAGE), "朋友圈");
		byte[] shared = ((WXImageObject) lastWx().message.mediaObject).imageData;
		Bitmap bitmap = BitmapFactory.decodeByteArray(shared, 0, shared.length);
		assertEquals("40x30", bitmap.getWidth() + "x" + bitmap.getHeight());

		// A topic share sends linkUrl as a web page; in a chat the title is a fixed one, not
		// ShareInfo.title, and the description is ShareInfo.description.
		tapPlatform(launched(info("看看豆豆"), ShareActivity.SHARE_TYPE.TOPIC), "微信");
		assertEquals(SendMessageToWX.Req.WXSceneSession, lastWx().scene);
		assertEquals("http://www.sampleapp.example/photo/1",
				((WXWebpageObject) lastWx().message.mediaObject).webpageUrl);
		assertEquals("宝宝相册", lastWx().message.title);
		assertEquals("豆豆会笑了", lastWx().message.description);

		// On the timeline the same topic carries ShareInfo.title and no description.
		tapPlatform(launched(info("看看豆豆"), ShareActivity.SHARE_TYPE.TOPIC), "朋友圈");
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastWx().scene);
		assertEquals("豆豆的第一张照片", lastWx().message.title);
		assertNull(lastWx().message.description);

		// A text share to the timeline sends ShareInfo.content as the text.
		tapPlatform(launched(info("今天去公园"), ShareActivity.SHARE_TYPE.TEXT), "朋友圈");
		assertEquals("今天去公园", ((WXTextObject) lastWx().message.mediaObject).text);
	}

	@Test
	public void smsCarriesTheContentAndTencentGoesThroughUmeng() {
		// Registers an app for ACTION_SENDTO smsto: in the shadow package manager, so such an
		// intent resolves during this test.
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		ResolveInfo smsApp = new ResolveInfo();
		smsApp.activityInfo = new ActivityInfo();
		smsApp.activityInfo.packageName = "com.example.sms";
		smsApp.activityInfo.name = "com.example.sms.Compose";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(sms, smsApp);

		// With empty content, the platform with id 7 starts nothing and the panel stays open.
		ShareActivity panel = launched(info(""), ShareActivity.SHARE_TYPE.TEXT, 7);
		tapPlatform(panel, "p7");
		assertNull(shadowOf(panel).getNextStartedActivity());
		assertFalse(panel.isFinishing());

		// With text, platform 7 starts ACTION_SENDTO with the content in sms_body; platform 4 then
		// finishes the panel only after idle().
		panel = launched(info("今天去公园"), ShareActivity.SHARE_TYPE.TEXT, 7, 4);
		tapPlatform(panel, "p7");
		Intent started = shadowOf(panel).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, started.getAction());
		assertEquals("今天去公园", started.getStringExtra("sms_body"));
		tapPlatform(panel, "p4");
		idle();
		assertTrue(panel.isFinishing());
	}

	@Test
	public void cancelAndATouchOutsideCloseThePanel() throws InterruptedException {
		ShareActivity panel = fromSettings();
		// The panel ignores a tap within half a second (wall clock) of the last tap of any screen.
		Thread.sleep(600);
		// Cancel finishes the panel once the tap is past the half-second guard.
		click(panel, R.id.share_btn_cancle);
		assertTrue(panel.isFinishing());

		panel = fromSettings();
		// Layout gives the title view a size, so its centre is a point inside the panel's content.
		layout(panel);
		View title = panel.findViewById(R.id.share_tip_title);
		// A touch inside the content leaves the panel open; one at y = -40, above the window,
		// closes it.
		touch(panel, title.getWidth() / 2f, title.getHeight() / 2f);
		assertFalse(panel.isFinishing());
		touch(panel, 10, -40);
		assertTrue(panel.isFinishing());
	}

	/**
	 * Sends a down then an up at one point, each stamped with the current uptime, through the
	 * activity's dispatch, recycles each event, then runs pending work so a finish() has taken
	 * effect.
	 */
	private static void touch(Activity activity, float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			activity.dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}
}
