/*
 * Screen helpers shared by the "me" tests. A list row exists as a child only once the window has
 * been laid out, so row and pull first lay the window out at a fixed phone size.
 */
package com.lorretix.apps.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorretix.apps.AppTest;

import java.util.ArrayList;

/** What the "me" tests do on screens as a user: tap a text, find a list row, pull a list. */
final class MeScreens {

	private MeScreens() {
	}

	/** Clicks the one view of the activity that shows this text. */
	static void clickText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Zero matches or several matches both fail, so the given text must be unique on screen.
		if (found.size() != 1) {
			throw new AssertionError(found.size() + " views show " + text);
		}
		// A radio button has no click listener of its own: a click only checks it.
		if (!found.get(0).performClick() && !(found.get(0) instanceof CompoundButton)) {
			throw new AssertionError("nothing handles a click on " + text);
		}
		// Running the main looper lets work posted by the click finish before the caller checks
		// the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lays the activity's window out at 480x800, as a phone screen. */
	static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** The row view the list shows for this item position. */
	static View row(Activity activity, ListView list, int position) {
		layout(activity);
		// Children cover only the visible rows and include header views. With one header and a
		// first visible position of 0, item 0 is child 1.
		return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
	}

	/** Drags the list down at its top (up false) or up at its bottom (up true) and lets go. */
	static void pull(Activity activity, PullToRefreshListView view, boolean up) {
		layout(activity);
		// Lays the window out first, so the pull-to-refresh view has a size before the drag.
		AppTest.pull(view, up);
	}
}
