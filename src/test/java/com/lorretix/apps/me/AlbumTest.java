/*
 * Tests the frame album list and the bind screen that sends frame invites. Invites are either sent
 * through the bind form or seeded directly through BindController. They are read back both from
 * `me.invites` in the store and from the album rows. Rows are read after a phone-size layout
 * through MeScreens, and paging is driven by pulling the list.
 */
package com.lorretix.apps.me;

import static com.lorretix.apps.me.MeScreens.clickText;
import static com.lorretix.apps.me.MeScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.personal.AlbumActivity;
import com.lorretix.apps.biz.personal.BindActivity;
import com.lorretix.apps.biz.personal.ctr.BindController;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;

/** The photo-frame albums and binding a frame. */
public class AlbumTest extends AppTest {

	/**
	 * Set by login. invited and the tests reach the user's invites through this field, so login
	 * must run first.
	 */
	private Store.User me;

	private void login() {
		me = store.addUser("豆豆妈", "mom@example.com", "secret1");
		loginAs(me);
	}

	/** Invites sent before, as BindActivity sends them, the first one sent last in the list. */
	private void invited(int count) {
		// Counts down, so the codes run from F<count> to F1. Each bind call must return status 0.
		for (int i = count; i >= 1; i--) {
			assertEquals(0, BindController.bind(me.loginString, me.encUserId, "F" + i, "妈妈", "").status);
		}
	}

	private static String rowText(AlbumActivity albums, int position, int id) {
		// The row is found through MeScreens.row, which lays the screen out and offsets by header
		// views and the first visible position.
		ListView list = albums.getPullRefreshListView().getRefreshableView();
		return ((TextView) row(albums, list, position).findViewById(id)).getText().toString();
	}

	@Test
	public void frameIsBoundAndListedAsWaiting() {
		login();
		AlbumActivity albums = launch(AlbumActivity.class);
		idle();
		assertEquals(0, albums.getCount());
		assertEquals(View.VISIBLE, albums.getPullRefreshListView().getRefreshableView().getEmptyView().getVisibility());

		// The title bar's right button starts the bind screen. Its intent is then launched as a
		// real activity.
		click(albums, R.id.baby_title_view_button_right);
		Intent bindIntent = shadowOf(albums).getNextStartedActivity();
		assertEquals(BindActivity.class.getName(), bindIntent.getComponent().getClassName());
		BindActivity bind = launch(BindActivity.class, bindIntent);
		type(bind, R.id.bind_code, "PF2014");
		clickText(bind, "外婆");
		type(bind, R.id.bind_message, "我是豆豆的外婆");
		clickText(bind, "申请绑定");
		assertEquals("绑定请求已发送", lastToast());
		assertTrue(bind.isFinishing());
		Store.Invite invite = me.invites.get(0);
		assertEquals("PF2014", invite.code);
		assertEquals("外婆", invite.title);
		assertEquals("我是豆豆的外婆", invite.message);

		// Pulling down refreshes the list, which then shows the new invite as waiting.
		MeScreens.pull(albums, albums.getPullRefreshListView(), false);
		assertEquals("PF2014", rowText(albums, 0, R.id.album_list_item_id));
		assertEquals("外婆", rowText(albums, 0, R.id.album_list_item_role));
		assertEquals("等待对方确认", rowText(albums, 0, R.id.album_list_item_status));
	}

	@Test
	public void bindNeedsCodeAndTellsARepeatedCode() {
		login();
		invited(1);
		BindActivity bind = launch(BindActivity.class);
		clickText(bind, "申请绑定");
		assertEquals("请输入相框编码", lastToast());
		// Typing alone sends nothing, so the screen stays open.
		type(bind, R.id.bind_code, "F1");
		assertFalse(bind.isFinishing());

		clickText(bind, "爸爸");
		clickText(bind, "申请绑定");
		// invited(1) already sent F1, so this code is reported as repeated. The screen still
		// closes, and no second invite is stored.
		assertEquals("已经发送过邀请了", lastToast());
		assertTrue(bind.isFinishing());
		assertEquals(1, me.invites.size());
	}

	@Test
	public void bindStatusesHaveTheirTextsAndPagesFollow() {
		login();
		invited(21);
		// Store indices 20 and 19 show at rows 0 and 1. Status 0 therefore gives the rejected text
		// and status 1 the bound text; the other rows stay waiting.
		me.invites.get(20).status = 0;
		me.invites.get(19).status = 1;
		AlbumActivity albums = launch(AlbumActivity.class);
		idle();
		// 21 invites give a first page of 20. One pull up adds the last invite, and a second pull
		// finds nothing more.
		assertEquals(20, albums.getCount());
		assertEquals("已拒绝", rowText(albums, 0, R.id.album_list_item_status));
		assertEquals("已绑定", rowText(albums, 1, R.id.album_list_item_status));
		assertEquals("等待对方确认", rowText(albums, 2, R.id.album_list_item_status));

		MeScreens.pull(albums, albums.getPullRefreshListView(), true);
		assertEquals(21, albums.getCount());
		MeScreens.pull(albums, albums.getPullRefreshListView(), true);
		assertEquals("抱歉哦，没有更多数据了", lastToast());
	}
}
