/*
 * Drives the home screens against the stub server `store`. Each test seeds users, follows and
 * posts, logs one user in, and opens an activity by launching it or by navigating to it. It then
 * reads the activity's views and the store back. Whether the launch intent carries "enc_user_id"
 * decides between the own home and another user's home. Follow toggles are checked twice: on the
 * button label, and on the `following` map of the logged-in user.
 */
package com.lorretix.apps.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretix.apps.biz.fans.FansActivity;
import com.lorretix.apps.biz.fans.FollowingActivity;
import com.lorretix.apps.biz.main.follow.FollowActivity;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.biz.personal.PersonalActivity;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;

/** Home pages of oneself and of others; fans and following lists. */
public class HomeTest extends FeedsBase {

	/**
	 * Reads the nickname of a list child. The index is a child of the ListView, so it only reaches
	 * rows that are already laid out as children.
	 */
	private static String nick(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.fans_list_item_nick)).getText().toString();
	}

	/**
	 * The row's follow button: a TextView whose label flips between the follow text and the
	 * unfollow text.
	 */
	private static TextView button(ListView list, int row) {
		return (TextView) list.getChildAt(row).findViewById(R.id.fans_list_item_status);
	}

	@Test
	public void ownHomeShowsHeaderAndPagesPosts() throws Exception {
		Store.User me = store.addUser("mama", "mama@example.com", "secret1");
		Store.User friend = store.addUser("baba", "baba@example.com", "secret2");
		me.babyname = "豆豆";
		me.babybirthday = "2020-01-05";
		store.follow(me, friend);
		// Ten photo posts plus one video make eleven posts, one more than the first page of ten
		// that the list loads.
		photos(me, "睡觉", 10);
		video(me, "睡觉");
		loginAs(me);
		// As the Me tab opens it: no user id.
		HomeActivity home = launch(HomeActivity.class);
		assertEquals("mama的小家", text(home, R.id.baby_title_view_text));
		assertEquals(View.GONE, home.findViewById(R.id.baby_title_view_button_left).getVisibility());
		assertEquals("豆豆", text(home, R.id.babyname));
		assertTrue(text(home, R.id.babyage).startsWith("宝宝 "));
		// "11" counts every post, not only the posts on the first loaded page.
		assertEquals("11", text(home, R.id.post_count));
		assertEquals("1", text(home, R.id.followCount));
		assertEquals("0", text(home, R.id.fansCount));
		assertEquals("设置", text(home, R.id.other));

		ListView list = list(home);
		// Posts between the header and the footer.
		assertEquals(10 + 2, list.getCount());
		// Pulling up at the end loads the rest: 11 posts plus the header and the footer give 13
		// rows.
		pull(ptr(home), true);
		assertEquals(11 + 2, list.getCount());

		click(home, R.id.other);
		// The header's counts reach the Me page as string extras carrying the same values shown
		// above.
		Intent personal = started(home, PersonalActivity.class);
		assertEquals("11", personal.getStringExtra("postCount"));
		assertEquals("1", personal.getStringExtra("followCount"));
	}

	@Test
	public void otherUsersHomeFromFeedFollowAndUnfollow() {
		Store.User me = store.addUser("mama", "mama@example.com", "secret1");
		Store.User friend = store.addUser("baba", "baba@example.com", "secret2");
		store.follow(me, friend);
		photos(friend, "睡觉", 2);
		loginAs(me);
		FollowActivity feed = launch(FollowActivity.class);
		// Tapping the avatar on the first feed row, a post by the followed friend, opens that
		// author's home.
		list(feed).getChildAt(0).findViewById(R.id.head_url).performClick();
		HomeActivity home = next(feed, HomeActivity.class);
		assertEquals("baba的小家", text(home, R.id.baby_title_view_text));
		// Another user's home shows a back button, which the own home hides.
		assertEquals(View.VISIBLE, home.findViewById(R.id.baby_title_view_button_left).getVisibility());
		assertEquals("2", text(home, R.id.post_count));
		assertEquals("取消关注", text(home, R.id.other));

		// Each tap flips both the label and the store's follow state, so two taps end where they
		// began.
		click(home, R.id.other);
		assertEquals("+ 关注", text(home, R.id.other));
		assertFalse(me.following.containsKey(friend));
		click(home, R.id.other);
		assertEquals("取消关注", text(home, R.id.other));
		assertTrue(me.following.containsKey(friend));
	}

	@Test
	public void homesWithoutPostsOrSuspended() {
		Store.User me = store.addUser("mama", "mama@example.com", "secret1");
		Store.User quiet = store.addUser("baba", "baba@example.com", "secret2");
		Store.User banned = store.addUser("bad", "bad@example.com", "secret3");
		// Suspension is set in the store before any screen opens, so that home shows the banned
		// message instead of posts.
		store.setSuspended(banned, true);
		loginAs(me);
		HomeActivity home = launch(HomeActivity.class);
		assertEquals("0", text(home, R.id.post_count));
		assertEquals("还没有发布照片，点下方的加号记录宝宝的成长吧", text(home, R.id.tip_message));
		assertTrue(home.findViewById(R.id.tip_message).isShown());

		// Another user's id switches the tip to the text for someone else's empty home, and the
		// button to follow.
		home = launch(HomeActivity.class, new Intent().putExtra("enc_user_id", quiet.encUserId));
		assertEquals("+ 关注", text(home, R.id.other));
		assertEquals("TA还没有发布照片，关注TA就能看到TA的新动态", text(home, R.id.tip_message));

		home = launch(HomeActivity.class, new Intent().putExtra("enc_user_id", banned.encUserId));
		assertEquals("该用户已被封禁", text(home, R.id.tip_message));
		assertTrue(home.findViewById(R.id.tip_message).isShown());
	}

	@Test
	public void fansListFollowToggleAndRowOpensHome() {
		Store.User me = store.addUser("mama", "mama@example.com", "secret1");
		Store.User old = store.addUser("baba", "baba@example.com", "secret2");
		Store.User recent = store.addUser("nana", "nana@example.com", "secret3");
		// old and me follow each other, while recent only follows me. The fans list therefore has
		// two rows with different button labels.
		store.follow(old, me);
		store.follow(me, old);
		store.follow(recent, me);
		loginAs(me);
		HomeActivity home = launch(HomeActivity.class);
		assertEquals("2", text(home, R.id.fansCount));
		((View) home.findViewById(R.id.fansCount).getParent()).performClick();
		FansActivity fans = next(home, FansActivity.class);
		assertEquals("粉丝", text(fans, R.id.baby_title_view_text));
		ListView list = list(fans);
		assertEquals(2, list.getCount());
		// The fans list order is not asserted, so recent's row is found by its nickname, and the
		// other row is always 1 - recentRow.
		int recentRow = nick(list, 0).equals("nana") ? 0 : 1;
		assertEquals("+ 关注", button(list, recentRow).getText().toString());
		assertEquals("取消关注", button(list, 1 - recentRow).getText().toString());

		button(list, recentRow).performClick();
		// Idling lets the follow request finish before the label and the store are read.
		idle();
		assertEquals("取消关注", button(list, recentRow).getText().toString());
		assertTrue(me.following.containsKey(recent));
		button(list, 1 - recentRow).performClick();
		idle();
		assertEquals("+ 关注", button(list, 1 - recentRow).getText().toString());
		assertFalse(me.following.containsKey(old));

		// Position and id are both passed as the row index; the started home must carry recent's
		// id.
		list.performItemClick(list.getChildAt(recentRow), recentRow, recentRow);
		assertEquals(recent.encUserId, started(fans, HomeActivity.class).getStringExtra("enc_user_id"));
	}

	@Test
	public void followingListOfAnotherUserAndEmptyLists() {
		Store.User me = store.addUser("mama", "mama@example.com", "secret1");
		Store.User friend = store.addUser("baba", "baba@example.com", "secret2");
		store.follow(friend, me);
		loginAs(me);
		// friend's following list, reached from friend's home, contains only the logged-in user.
		HomeActivity home = launch(HomeActivity.class, new Intent().putExtra("enc_user_id", friend.encUserId));
		((View) home.findViewById(R.id.followCount).getParent()).performClick();
		FollowingActivity following = next(home, FollowingActivity.class);
		assertEquals("关注的人", text(following, R.id.baby_title_view_text));
		ListView list = list(following);
		assertEquals(1, list.getCount());
		// One's own row has no follow button.
		assertEquals("mama", nick(list, 0));
		assertEquals(View.GONE, button(list, 0).getVisibility());

		((View) home.findViewById(R.id.fansCount).getParent()).performClick();
		FansActivity fans = next(home, FansActivity.class);
		assertEquals("还没有粉丝哦", text(fans, R.id.tip_message));
		assertTrue(list(fans).getEmptyView().isShown());
	}
}
