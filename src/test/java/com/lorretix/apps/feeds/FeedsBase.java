/*
 * Shared base of the feed tests: it makes posts in the stub store, either directly or through the
 * app's own upload call, and reaches the pull-to-refresh list of a screen along with its on-screen
 * rows. Subclasses call these helpers together with the launch, pull and login helpers of AppTest.
 */
package com.lorretix.apps.feeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.camcorder.ctr.UploadCamcorder;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Helpers of the feeds tests: posts made on the server and the pull gesture of the pull-to-refresh
 * views. The screen is tall, so that a post's row fits in a list and a pull up can start at its
 * last row.
 */
@Config(qualifiers = "h1000dp")
public abstract class FeedsBase extends AppTest {

	/** Photo posts of author with the tag, oldest first, so the last one is the newest. */
	protected void photos(Store.User author, String tag, int count) {
		for (int i = 0; i < count; i++) {
			// Posts are added in loop order, so the last one is the newest and its content is
			// "photo " + (count - 1).
			store.addPhotoPost(author, tag, "photo " + i, false);
		}
	}

	/** A video post of author with the tag, uploaded through the app's own call. */
	protected static void video(Store.User author, String tag) throws Exception {
		// An empty temporary file serves as the clip. Only its path is passed to the upload, which
		// must return status 0.
		File clip = File.createTempFile("clip", ".mp4");
		new FileOutputStream(clip).close();
		DataResult result = UploadCamcorder.upload(RuntimeEnvironment.getApplication(), author.loginString,
				clip.getPath(), "", tag, "video", false);
		assertEquals(0, result.status);
	}

	protected static PullToRefreshListView ptr(Activity screen) {
		return (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list);
	}

	protected static ListView list(Activity screen) {
		return ptr(screen).getRefreshableView();
	}

	/** The row view of the list item at position (counting header rows), which must be on screen. */
	protected static View row(ListView list, int position) {
		// getChildAt counts only rows on screen, so header rows and scrolling shift the index.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
