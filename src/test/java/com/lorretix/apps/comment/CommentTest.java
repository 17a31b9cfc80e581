/*
 * Drives the comment screen and its input screen end to end against the stub server's store: the
 * setup makes a post owner, a fan and one photo post, and the tests add comments through
 * CommentController before opening the list. The list is opened with CommentActivity's launch
 * intent for the post, and each input screen is started from the intent the list asked for. Input
 * results travel back to the list by hand, through input or receiveResult, because Robolectric
 * does not deliver results between activities on its own. The tests cover listing, replying,
 * paging, posting, blank input, drafts and a refused post.
 */
package com.lorretix.apps.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.comment.CommentActivity;
import com.lorretix.apps.biz.comment.CommentKeyBoardActivity;
import com.lorretix.apps.biz.comment.bean.CommentKeyBoardResult;
import com.lorretix.apps.biz.comment.ctr.CommentController;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Comments of a post, posting a comment. */
public class CommentTest extends AppTest {

	private Store.User owner;
	private Store.User fan;
	private Store.Post post;

	@Before
	public void postWithComments() {
		owner = store.addUser("妈妈", "mama@sample.example", "123456");
		fan = store.addUser("小明", "ming@sample.example", "123456");
		post = store.addPhotoPost(owner, "睡觉", "午睡", false);
	}

	/**
	 * Posts count comments from the fan on the setup post, numbered from 1, so the last one holds
	 * the highest number. Each call must return status 0 or the test stops at that comment.
	 */
	private void comments(int count) {
		for (int i = 1; i <= count; i++) {
			assertEquals(0, CommentController.comment(fan.loginString, "" + post.id, "photo", "评论" + i, null).status);
		}
	}

	/**
	 * Launches the list for the setup post, then idles so that the first page is loaded and laid
	 * out before any rows are read.
	 */
	private CommentActivity open() {
		CommentActivity activity = launch(CommentActivity.class,
				CommentActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "" + post.id, "photo"));
		idle();
		return activity;
	}

	/** The row view shown at position (the list is laid out on idle). */
	private static View row(CommentActivity activity, int position) {
		ListView list = activity.getPullRefreshListView().getRefreshableView();
		// Child views hold only the rows on screen, so the list position is shifted by the first
		// visible one. For example, position 3 with first visible 1 reads child 2. The row must
		// already be laid out.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static String rowText(CommentActivity activity, int position, int id) {
		return ((TextView) row(activity, position).findViewById(id)).getText().toString();
	}

	/**
	 * The input screen the list opened for a result: types text, presses the button and hands
	 * the result back to the list. Returns the input screen.
	 */
	private static CommentKeyBoardActivity input(Activity list, String text, int button) {
		ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(CommentKeyBoardActivity.class.getName(), request.intent.getComponent().getClassName());
		CommentKeyBoardActivity keyboard = launch(CommentKeyBoardActivity.class, request.intent);
		type(keyboard, R.id.keyboard_content, text);
		click(keyboard, button);
		// A refused input leaves the input screen open with no result, so nothing is handed back
		// in that case.
		if (keyboard.isFinishing()) {
			shadowOf(list).receiveResult(request.intent, shadowOf(keyboard).getResultCode(),
					shadowOf(keyboard).getResultIntent());
			// Lets the list handle the result, for example adding the new row, before the caller
			// checks it.
			idle();
		}
		return keyboard;
	}

	@Test
	public void commentsOfAPostOpenTheCommenterAndTakeAReply() {
		comments(2);
		loginAs(owner);
		CommentActivity activity = open();
		assertEquals(2, activity.getCount());
		// Rows are newest first: row 0 is 评论2, the second comment stored, and row 1 is 评论1, which
		// is post.comments.get(0).
		assertEquals("小明", rowText(activity, 0, R.id.comment_list_item_nick));
		assertEquals("评论2", rowText(activity, 0, R.id.comment_list_item_content));

		row(activity, 1).findViewById(R.id.comment_list_item_avatar).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(fan.encUserId, home.getStringExtra("enc_user_id"));

		// Replying to row 1 targets 评论1, so the new reply's parent is comments.get(0), as checked
		// below.
		row(activity, 1).findViewById(R.id.comment_list_item_reply).performClick();
		CommentKeyBoardActivity keyboard = input(activity, "谢谢", R.id.keyboard_send);
		assertEquals("回复 @小明", ((TextView) keyboard.findViewById(R.id.keyboard_content)).getHint().toString());
		assertEquals("评论成功", lastToast());
		assertEquals(3, activity.getCount());
		assertEquals("妈妈 回复 @小明", rowText(activity, 0, R.id.comment_list_item_nick));
		// Index 2 is the third comment stored, the reply, after the two made by comments(2).
		Store.Comment reply = post.comments.get(2);
		assertEquals("谢谢", reply.content);
		assertEquals(post.comments.get(0), reply.parent);
	}

	@Test
	public void pullUpPagesTwentyAtATimeAndPullDownStartsAgain() {
		comments(25);
		loginAs(fan);
		CommentActivity activity = open();
		// The first page holds 20 of the 25 comments, with the newest first.
		assertEquals(20, activity.getCount());
		assertEquals("评论25", activity.getData(0).getContent());

		// A pull up fetches the next page: the 5 remaining comments, ending with the oldest at
		// index 24.
		activity.onUpToRefresh(activity.getPullRefreshListView());
		idle();
		assertEquals(25, activity.getCount());
		assertEquals("评论1", activity.getData(24).getContent());

		// With nothing left, the count stays at 25 and only a toast is shown.
		activity.onUpToRefresh(activity.getPullRefreshListView());
		idle();
		assertEquals(25, activity.getCount());
		assertEquals("抱歉哦，没有更多数据了", lastToast());

		// A pull down drops the extra page and reloads only the first 20.
		activity.onDownToRefresh(activity.getPullRefreshListView());
		idle();
		assertEquals(20, activity.getCount());
		assertEquals("评论25", activity.getData(0).getContent());
	}

	@Test
	public void aPostedCommentIsListedAndTheCountRefreshBroadcast() {
		loginAs(fan);
		CommentActivity activity = open();
		assertEquals(0, activity.getCount());
		assertEquals(getString(R.string.s_no_comment), text(activity, R.id.tip_message));

		click(activity, R.id.comment_edit_layout);
		CommentKeyBoardActivity keyboard = input(activity, "好可爱", R.id.keyboard_send);
		// The input screen returns a CommentKeyBoardResult under the extra "KeyboardResult", and
		// it carries the new comment's id from the store.
		CommentKeyBoardResult result = (CommentKeyBoardResult) shadowOf(keyboard).getResultIntent()
				.getSerializableExtra("KeyboardResult");
		assertEquals(0, result.getStatus());
		assertEquals("" + post.comments.get(0).id, result.getCommentId());
		assertEquals("好可爱", post.comments.get(0).content);
		// A comment made from the edit bar, not from a row's reply, has no parent.
		assertNull(post.comments.get(0).parent);

		assertEquals(1, activity.getCount());
		assertEquals("小明", rowText(activity, 0, R.id.comment_list_item_nick));
		assertEquals("好可爱", rowText(activity, 0, R.id.comment_list_item_content));
		// Once the comment is posted, the edit bar text is cleared.
		assertEquals("", text(activity, R.id.comment_text));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The refresh broadcast must be the last one sent, and it names the post and its type so
		// that other screens can update their comment counts.
		Intent refresh = sent.get(sent.size() - 1);
		assertEquals("com.lorretix.apps.home.refreshCommentCount", refresh.getAction());
		assertEquals("" + post.id, refresh.getStringExtra("ArticleId"));
		assertEquals("photo", refresh.getStringExtra("ArticleType"));
	}

	@Test
	public void anEmptyCommentIsRefusedAndUnsentTextStaysAsDraft() {
		loginAs(fan);
		CommentActivity activity = open();
		click(activity, R.id.comment_edit_layout);
		// Blank text is refused: the toast shows, the input screen stays open and nothing reaches
		// the store.
		CommentKeyBoardActivity keyboard = input(activity, "  ", R.id.keyboard_send);
		assertEquals("请输入至少1个字！", lastToast());
		assertFalse(keyboard.isFinishing());
		assertEquals(0, post.comments.size());

		type(keyboard, R.id.keyboard_content, "草稿");
		click(keyboard, R.id.keyboard_close);
		// The close button finishes the input screen without a comment. Its result is passed back
		// by hand with the screen's own intent, because input did not deliver it.
		shadowOf(activity).receiveResult(keyboard.getIntent(), shadowOf(keyboard).getResultCode(),
				shadowOf(keyboard).getResultIntent());
		idle();
		assertEquals("草稿", text(activity, R.id.comment_text));
		assertEquals(0, post.comments.size());

		click(activity, R.id.comment_edit_layout);
		// Peeking leaves the started intent queued, and the draft is passed to the new input
		// screen as the "Content" extra.
		Intent again = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals("草稿", again.getStringExtra("Content"));
	}

	@Test
	public void aCommentTheServerRefusesIsKeptAsDraft() {
		loginAs(fan);
		// a post that is gone from the server
		CommentActivity activity = launch(CommentActivity.class,
				CommentActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "999", "photo"));
		idle();
		click(activity, R.id.comment_edit_layout);
		CommentKeyBoardActivity keyboard = input(activity, "不见了", R.id.keyboard_send);
		assertEquals("操作失败，请稍后再试", lastToast());
		// The server refuses the comment, so the result status is 1 and the typed text stays in
		// the edit bar as a draft.
		assertEquals(1, ((CommentKeyBoardResult) shadowOf(keyboard).getResultIntent()
				.getSerializableExtra("KeyboardResult")).getStatus());
		assertEquals("不见了", text(activity, R.id.comment_text));
		assertEquals(0, activity.getCount());
	}

	private static String getString(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
