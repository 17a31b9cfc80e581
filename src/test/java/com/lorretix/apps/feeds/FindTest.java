/*
 * Exercises the Find tab and HotActivity, the channel or tag screen it opens, against the stub
 * store's channels and tags. Clicks on grids and banner pages are checked through the HotActivity
 * intent they start, read back as a single string. HotActivity's body swaps one
 * DownUpRefreshListView per tab, so the list in view is always read from the first child of that
 * body.
 */
package com.lorretix.apps.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorretix.apps.biz.main.find.FindActivity;
import com.lorretix.apps.biz.main.find.HotActivity;
import com.lorretix.apps.comm.widget.DownUpRefreshListView;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Find tab; a channel's or tag's photos and videos. */
public class FindTest extends FeedsBase {

	private static void clickCell(FindActivity find, int grid, int position) {
		GridView view = (GridView) find.findViewById(grid);
		// The grid must already have laid out the cell, and the position doubles as the item id in
		// the click.
		view.performItemClick(view.getChildAt(position), position, position);
	}

	/** Source, id, name and tab of the HotActivity the Find tab opened. */
	private static String opened(FindActivity find) {
		Intent hot = started(find, HotActivity.class);
		// Joined with spaces, so for example a channel click reads "Channel 2 成长瞬间 Photo".
		return hot.getStringExtra("Source") + " " + hot.getStringExtra("Id") + " " + hot.getStringExtra("Name") + " "
				+ hot.getStringExtra("Tab");
	}

	private static void switchTo(HotActivity hot, int radio) {
		hot.findViewById(radio).performClick();
		idle();
	}

	/** The list HotActivity shows in its body. */
	private static DownUpRefreshListView shown(HotActivity hot) {
		return (DownUpRefreshListView) ((ViewGroup) hot.findViewById(R.id.baby_title_view_linearlayout)).getChildAt(0);
	}

	@Test
	public void findTabShowsBannerHotTagsAndChannels() {
		loginAs(store.addUser("mama", "mama@example.com", "secret1"));
		FindActivity find = launch(FindActivity.class);
		assertEquals("发现", text(find, R.id.baby_title_view_text));
		ViewGroup pager = (ViewGroup) find.findViewById(R.id.pager);
		assertEquals(3, pager.getChildCount());
		assertEquals(View.VISIBLE, find.findViewById(R.id.pager_indicator).getVisibility());
		assertEquals(View.GONE, find.findViewById(R.id.home_banner_hide).getVisibility());
		GridView hot = (GridView) find.findViewById(R.id.hotTagGridView);
		assertEquals(5, hot.getChildCount());
		assertEquals("第一次走路", ((TextView) hot.getChildAt(1).findViewById(R.id.name)).getText().toString());
		GridView channels = (GridView) find.findViewById(R.id.channelGridView);
		assertEquals(3, channels.getChildCount());
		assertEquals("萌宝日常", ((TextView) channels.getChildAt(0).findViewById(R.id.name)).getText().toString());

		clickCell(find, R.id.channelGridView, 1);
		// The second channel cell, at position 1, carries id 2.
		assertEquals("Channel 2 成长瞬间 Photo", opened(find));
		clickCell(find, R.id.hotTagGridView, 1);
		assertEquals("Tag 2 第一次走路 Photo", opened(find));
		((ViewGroup) pager.getChildAt(2)).getChildAt(0).performClick();
		assertEquals("Tag 5 洗澡 Photo", opened(find));
	}

	@Test
	public void findTabFailedLoadShowsTipThenRetryLoads() {
		String port = System.getProperty("http.proxyPort");
		// The server can't be reached.
		System.setProperty("http.proxyPort", "1");
		FindActivity find;
		try {
			find = launch(FindActivity.class);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals("数据加载失败了，请稍后再试", text(find, R.id.tip_message));
		click(find, R.id.button);
		// The retry button reloads, and the channel grid fills with its three cells.
		assertEquals(3, ((ViewGroup) find.findViewById(R.id.channelGridView)).getChildCount());
	}

	@Test
	public void channelPhotosPageAndVideosSwitch() throws Exception {
		Store.User mama = store.addUser("mama", "mama@example.com", "secret1");
		// Channel 1 holds the tags 宝宝笑了, 吃饭啦, 睡觉 and 洗澡; 出去玩 is another channel's.
		photos(mama, "宝宝笑了", 6);
		photos(mama, "吃饭啦", 5);
		photos(mama, "出去玩", 2);
		video(mama, "睡觉");
		loginAs(mama);
		FindActivity find = launch(FindActivity.class);
		clickCell(find, R.id.channelGridView, 0);
		HotActivity hot = launch(HotActivity.class, started(find, HotActivity.class));
		// The loading dialog is closed once the first page arrives.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(((RadioButton) hot.findViewById(R.id.photo)).isChecked());
		DownUpRefreshListView photos = shown(hot);
		// 11 photos fall in channel 1 (6 plus 5). The first page holds 10, a pull up adds the
		// eleventh, and the next pull finds no more.
		assertEquals(10, photos.getCount());
		pull(photos.getPullRefreshListView(), true);
		assertEquals(11, photos.getCount());
		pull(photos.getPullRefreshListView(), true);
		assertEquals("抱歉哦，没有更多数据了", lastToast());

		switchTo(hot, R.id.video);
		DownUpRefreshListView videos = shown(hot);
		assertEquals(1, videos.getCount());
		ListView list = videos.getPullRefreshListView().getRefreshableView();
		// Video rows show the play button.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.play_btn).getVisibility());
		switchTo(hot, R.id.photo);
		// Switching back asserts that the earlier photo list is shown again.
		assertEquals(photos, shown(hot));
	}

	@Test
	public void tagListOpenedOnVideosWithEmptyPhotos() throws Exception {
		Store.User mama = store.addUser("mama", "mama@example.com", "secret1");
		video(mama, "出去玩");
		photos(mama, "睡觉", 1);
		HotActivity hot = launch(HotActivity.class,
				HotActivity.getLaunchTagIntent(RuntimeEnvironment.getApplication(), "6", "出去玩", HotActivity.TAB_VIDEO));
		assertTrue(((RadioButton) hot.findViewById(R.id.video)).isChecked());
		assertEquals(1, shown(hot).getCount());
		switchTo(hot, R.id.photo);
		DownUpRefreshListView photos = shown(hot);
		// The tag 出去玩 has only a video, so the photo tab is empty and shows its empty tip.
		assertEquals(0, photos.getCount());
		View tip = photos.getPullRefreshListView().getRefreshableView().getEmptyView();
		assertTrue(tip.isShown());
		assertEquals("这里还没有内容哦", text(hot, R.id.tip_message));
	}

	@Test
	public void failedListLoadClosesDialogAndShowsTip() {
		HotActivity hot = launch(HotActivity.class,
				HotActivity.getLaunchChannelIntent(RuntimeEnvironment.getApplication(), "99", "", HotActivity.TAB_PHOTO));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(shown(hot).getPullRefreshListView().getRefreshableView().getEmptyView().isShown());
		assertEquals("数据加载失败了，请稍后再试", text(hot, R.id.tip_message));
	}
}
