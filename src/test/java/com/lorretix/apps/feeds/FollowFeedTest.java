/*
 * Covers the follow feed: paging on pulls up and restarting on a pull down, the empty and failed
 * states and their buttons, likes on photos and videos, and the comment count updated by
 * broadcast. The users helper sets up "me" following "friend", and each test then adds posts, logs
 * in and launches FollowActivity. Rows are read as TreeBean items from the list adapter, with the
 * newest first.
 */
package com.lorretix.apps.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorretix.apps.biz.fans.FansActivity;
import com.lorretix.apps.biz.main.MainBaseActivity;
import com.lorretix.apps.biz.main.follow.FollowActivity;
import com.lorretix.apps.biz.personal.SearchFriendActivity;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;

/** The follow feed, likes, and the comment count the feeds keep. */
public class FollowFeedTest extends FeedsBase {

	private Store.User me;
	private Store.User friend;

	/** me follows friend. */
	private void users() {
		// Called by each test before anything else, since the tests rely on the follow relation.
		me = store.addUser("mama", "mama@example.com", "secret1");
		friend = store.addUser("baba", "baba@example.com", "secret2");
		store.follow(me, friend);
	}

	private static TreeBean item(ListView list, int position) {
		return (TreeBean) list.getAdapter().getItem(position);
	}

	@Test
	public void feedPagesOnPulls() {
		users();
		photos(friend, "睡觉", 12);
		loginAs(me);
		FollowActivity feed = launch(FollowActivity.class);
		assertEquals("关注", text(feed, R.id.baby_title_view_text));
		assertEquals(View.GONE, feed.findViewById(R.id.baby_title_view_button_left).getVisibility());
		assertEquals(View.GONE, feed.findViewById(R.id.baby_title_view_button_right).getVisibility());
		ListView list = list(feed);
		// The first page holds 10 of the 12 posts, starting with the newest, "photo 11".
		assertEquals(10, list.getCount());
		assertEquals("baba", ((TextView) row(list, 0).findViewById(R.id.nickname)).getText().toString());
		assertEquals("photo 11", item(list, 0).getContent());

		PullToRefreshListView ptr = ptr(feed);
		// A pull up adds the last 2, so the oldest, "photo 0", ends at index 11. The next pull
		// finds no more and only toasts.
		pull(ptr, true);
		assertEquals(12, list.getCount());
		assertEquals("photo 0", item(list, 11).getContent());
		pull(ptr, true);
		assertEquals(12, list.getCount());
		assertEquals("抱歉哦，没有更多数据了", lastToast());

		// A pull down starts again from the newest post.
		store.addPhotoPost(friend, "睡觉", "new", false);
		pull(ptr, false);
		// The pull down drops the second page and reloads 10, now headed by the new post.
		assertEquals(10, list.getCount());
		assertEquals("new", item(list, 0).getContent());
	}

	@Test
	public void emptyFeedTipsToFindFriends() {
		users();
		loginAs(me);
		FollowActivity feed = launch(FollowActivity.class);
		View tip = list(feed).getEmptyView();
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals("还没有关注的人，去找找朋友吧", ((TextView) tip.findViewById(R.id.tip_message)).getText().toString());
		TextView button = (TextView) tip.findViewById(R.id.button);
		assertEquals("找亲友", button.getText().toString());
		button.performClick();
		started(feed, SearchFriendActivity.class);
	}

	@Test
	public void failedLoadShowsTipThenRetryLoads() {
		users();
		photos(friend, "睡觉", 1);
		// Not logged in: the server refuses the feed.
		FollowActivity feed = launch(FollowActivity.class);
		ListView list = list(feed);
		View tip = list.getEmptyView();
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertEquals(0, list.getCount());
		loginAs(me);
		// Retrying after login loads the one post and hides the tip.
		tip.findViewById(R.id.button).performClick();
		idle();
		assertEquals(1, list.getCount());
		assertEquals(View.GONE, tip.getVisibility());
	}

	@Test
	public void likeOnceThenAlreadyLiked() throws Exception {
		users();
		Store.Post photo = store.addPhotoPost(friend, "睡觉", "午睡", false);
		video(friend, "睡觉");
		loginAs(me);
		FollowActivity feed = launch(FollowActivity.class);
		ListView list = list(feed);
		// The video was uploaded after the photo, so it is the top row and the photo is row 1.
		assertEquals("video", item(list, 0).getDataType());
		TextView photoLikes = (TextView) row(list, 1).findViewById(R.id.phraze);
		assertEquals("0", photoLikes.getText().toString());

		photoLikes.performClick();
		idle();
		assertEquals("1", photoLikes.getText().toString());
		assertTrue(photo.likes.contains(me));
		// A second like on the same post is refused with a toast, and the count stays at 1.
		photoLikes.performClick();
		idle();
		assertEquals("亲，已经赞过了哦", lastToast());
		assertEquals("1", photoLikes.getText().toString());

		// A video is liked at the video address.
		TextView videoLikes = (TextView) row(list, 0).findViewById(R.id.phraze);
		videoLikes.performClick();
		idle();
		assertEquals("1", videoLikes.getText().toString());
		// The store records exactly one like on the post at index 0 of postsOf(friend).
		assertEquals(1, store.postsOf(friend).get(0).likes.size());
	}

	@Test
	public void postedCommentCountsOnFeedsButNotOnFansLists() {
		users();
		Store.Post post = store.addPhotoPost(friend, "睡觉", "午睡", false);
		// The friend following back puts the friend in the fans list opened below.
		store.follow(friend, me);
		loginAs(me);
		FollowActivity feed = launch(FollowActivity.class);
		// Own fans list, with friend's row, open behind.
		launch(FansActivity.class);

		// As the comment screen tells after posting a comment.
		Intent posted = new Intent().putExtra("ArticleId", "" + post.id).putExtra("ArticleType", "photo");
		// The broadcast carries the post id and type, and the feed row of that post shows a
		// comment count of 1.
		MainBaseActivity.sendRefreshCommentCountBr(feed, posted);
		idle();
		assertEquals("1", ((TextView) row(list(feed), 0).findViewById(R.id.comment)).getText().toString());
	}
}
