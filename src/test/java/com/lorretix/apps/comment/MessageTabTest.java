/*
 * Checks the message tab, which lists the comments received on the user's own posts. The first
 * test keeps the ActivityController so that it can pause and resume the tab and see that only the
 * comments received in between are fetched. The second test covers the tip shown when there are
 * none.
 */
package com.lorretix.apps.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.comment.CommentActivity;
import com.lorretix.apps.biz.comment.ctr.CommentController;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.biz.main.message.MessageCommentActivity;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The message tab: comments received on one's posts. */
public class MessageTabTest extends AppTest {

	@Test
	public void receivedCommentsOpenThePostAndTheCommenterAndClearTheBadge() {
		Store.User owner = store.addUser("妈妈", "mama@sample.example", "123456");
		Store.User fan = store.addUser("小明", "ming@sample.example", "123456");
		Store.Post post = store.addPhotoPost(owner, "睡觉", "午睡", false);
		CommentController.comment(fan.loginString, "" + post.id, "photo", "真可爱", null);
		CommentController.comment(fan.loginString, "" + post.id, "photo", "像妈妈", null);
		loginAs(owner);

		// setup runs create, start and resume. The controller is kept so that the later pause and
		// resume can be driven by hand.
		ActivityController<MessageCommentActivity> controller = Robolectric.buildActivity(MessageCommentActivity.class)
				.setup();
		MessageCommentActivity activity = controller.get();
		idle();
		assertEquals(2, activity.getCount());
		ListView list = activity.getPullRefreshListView().getRefreshableView();
		View row = list.getChildAt(0);
		// The top row is the newest comment, and its title names the commenter and what was
		// commented on.
		assertEquals("小明 评论了你的照片", ((TextView) row.findViewById(R.id.comment_list_item_nick)).getText().toString());
		assertEquals("像妈妈", ((TextView) row.findViewById(R.id.comment_list_item_content)).getText().toString());
		// Rows of this tab carry no reply button.
		assertEquals(View.GONE, row.findViewById(R.id.comment_list_item_reply).getVisibility());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent badge = sent.get(sent.size() - 1);
		// Opening the tab broadcasts a badge count of 0 for tab index 2, and the store no longer
		// counts anything unread for the owner.
		assertEquals("ChangeHintCount", badge.getAction());
		assertEquals(2, badge.getIntExtra("TabIndex", -1));
		assertEquals(0, badge.getIntExtra("HintCount", -1));
		assertEquals(0, store.unreadCount(owner));

		// A row click opens the post's comment list with the ids that CommentActivity needs.
		list.performItemClick(row, 0, 0);
		Intent comments = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("" + post.id, comments.getStringExtra("ArticleId"));
		assertEquals("photo", comments.getStringExtra("ArticleType"));

		row.findViewById(R.id.comment_list_item_avatar).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(fan.encUserId, home.getStringExtra("enc_user_id"));

		// back on the tab: only the comment received meanwhile is added, on top
		CommentController.comment(fan.loginString, "" + post.id, "photo", "第三条", null);
		// On resume the tab fetches only what arrived since its last load and puts it on top. A
		// second resume, with nothing new, leaves the count at 3 and adds no duplicates.
		controller.pause().resume();
		idle();
		assertEquals(3, activity.getCount());
		assertEquals("第三条", activity.getData(0).getContent());
		assertEquals("像妈妈", activity.getData(1).getContent());
		controller.pause().resume();
		idle();
		assertEquals(3, activity.getCount());
	}

	@Test
	public void noCommentsShowTheTip() {
		loginAs(store.addUser("妈妈", "mama@sample.example", "123456"));
		MessageCommentActivity activity = launch(MessageCommentActivity.class);
		idle();
		assertEquals(0, activity.getCount());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.s_no_message),
				text(activity, R.id.tip_message));
	}
}
