/*
 * Tests searching users by nickname. A query is typed and the search text is tapped, then results
 * are read from the first list row. That row's button follows and unfollows the user while the
 * store's following map is checked. Results come in pages of 20: pulling up loads more, and
 * pulling down reloads.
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
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.biz.personal.SearchFriendActivity;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;

/** Searching friends by nickname, paging and following from a row. */
public class SearchFriendTest extends AppTest {

	/**
	 * Set by openSearch, which must run before this field is read.
	 */
	private Store.User me;

	private SearchFriendActivity openSearch() {
		me = store.addUser("豆豆妈", "mom@example.com", "secret1");
		loginAs(me);
		return launch(SearchFriendActivity.class);
	}

	private static void search(SearchFriendActivity activity, String query) {
		type(activity, R.id.nickname, query);
		clickText(activity, "搜索");
	}

	/**
	 * Always reads a view from the first result row.
	 */
	private static TextView rowText(SearchFriendActivity activity, int id) {
		ListView list = activity.getPullRefreshListView().getRefreshableView();
		return (TextView) row(activity, list, 0).findViewById(id);
	}

	@Test
	public void foundUserIsFollowedAndUnfollowedFromItsRow() {
		SearchFriendActivity activity = openSearch();
		// friend is added after the screen opens, yet the search still finds it. The partial
		// nickname "乐乐" is enough to match.
		Store.User friend = store.addUser("乐乐爸", "dad@example.com", "secret2");
		search(activity, "乐乐");

		assertEquals("乐乐爸", rowText(activity, R.id.fans_list_item_nick).getText().toString());
		assertEquals("+ 关注", rowText(activity, R.id.fans_list_item_status).getText().toString());
		rowText(activity, R.id.fans_list_item_status).performClick();
		idle();
		assertTrue(me.following.containsKey(friend));
		assertEquals("取消关注", rowText(activity, R.id.fans_list_item_status).getText().toString());
		rowText(activity, R.id.fans_list_item_status).performClick();
		idle();
		assertFalse(me.following.containsKey(friend));

		ListView list = activity.getPullRefreshListView().getRefreshableView();
		View row = row(activity, list, 0);
		// Clicking the row, with id 0, opens that user's home and carries the user's id under
		// EXTRA_ENCODE_ID.
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(friend.encUserId, home.getStringExtra(HomeActivity.EXTRA_ENCODE_ID));
	}

	@Test
	public void emptyQueryAndNoMatchAreTold() {
		SearchFriendActivity activity = openSearch();
		// A query of only spaces counts as empty.
		search(activity, "  ");
		assertEquals("请输入亲友昵称", lastToast());
		search(activity, "没有这个人");
		assertEquals("抱歉哦，没有搜到匹配的用户", lastToast());
		// No match leaves the list empty.
		assertEquals(0, activity.getCount());
	}

	@Test
	public void pullingUpLoadsTheNextPage() {
		SearchFriendActivity activity = openSearch();
		// 21 matches: the first page holds 20 and a pull up adds 1. Another pull up reports that
		// there is no more, and a pull down reloads the first page of 20.
		for (int i = 1; i <= 21; i++) {
			store.addUser("果果" + i, "g" + i + "@example.com", "secret3");
		}
		search(activity, "果果");
		assertEquals(20, activity.getCount());
		MeScreens.pull(activity, activity.getPullRefreshListView(), true);
		assertEquals(21, activity.getCount());
		MeScreens.pull(activity, activity.getPullRefreshListView(), true);
		assertEquals("抱歉哦，没有更多数据了", lastToast());
		MeScreens.pull(activity, activity.getPullRefreshListView(), false);
		assertEquals(20, activity.getCount());
	}
}
