/*
 * Every test begins from a process-like start: startServer clears the app's static caches, starts
 * and resets the server, keeps its store and routes AsyncTask work to the calling thread. loginAs
 * goes through the app's own controller, and the idle helpers run posted work on the main looper.
 * launch, next and started follow activity intents, while click, type and text reach views by id.
 * pull fakes a touch drag on a pull-to-refresh view.
 */
package com.lorretix.apps;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.lorretix.apps.biz.push.LorretixPushService;
import com.lorretix.apps.biz.push.service.MessageService;
import com.lorretix.apps.biz.user.ctr.UserController;
import com.lorretix.apps.biz.user.model.User;
import com.lorretix.apps.biz.user.util.UserUtil;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.stub.server.Store;
import com.lorretix.stub.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server runs, its store is fresh, and AsyncTask background
 * work runs inline so a task finishes when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * The server's store for the current test, assigned again in every startServer.
	 */
	protected Store store;

	@Before
	public void startServer() throws Exception {
		// What a new process starts with: no decoded pictures kept, no push service made, no
		// notification manager kept (the server's file URLs restart with its store).
		LorretixBitmapCache.create(RuntimeEnvironment.getApplication()).release();
		clearStatic(LorretixPushService.class, "mInstance");
		clearStatic(MessageService.class, "mNotiManager");
		StubServer.start();
		StubServer.reset();
		store = StubServer.store();
		// Runnable::run executes a task's background step on the thread that calls execute, so
		// nothing runs on a pool thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void clearStatic(Class<?> type, String name) throws Exception {
		// getDeclaredField reaches private fields of that class only, and a wrong name throws and
		// fails the setup. The null receiver works only because these fields are static.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/**
	 * Logs the given server user in through the app's own login call and stores the login as the
	 * login screen does.
	 */
	protected static void loginAs(Store.User user) {
		DataResult result = UserController.newlogin(user.email, user.password, "email");
		// Any status but 0 is a refusal and ends the test with the server's message; on 0, data
		// holds the User that is saved.
		if (result.status != 0) {
			throw new AssertionError("login refused: " + result.message);
		}
		UserUtil.saveUserInfo(RuntimeEnvironment.getApplication(), (User) result.data);
	}

	/** Runs what is due on the main looper. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper on through the given time. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Idles the main looper until the condition holds (work on other threads posts back to it). */
	protected static void waitUntil(BooleanSupplier condition) {
		// The limit is ten seconds of wall-clock time. Between checks the main looper is idled and
		// the thread sleeps 10 ms, so work on other threads can post back.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static <T extends Activity> T launch(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The next activity the given one started, which must be of the given type; it is started. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the queue, so each started intent is read
		// once; a missing intent fails with null in the message.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but was " + intent);
		}
		return launch(type, intent);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// performClick returns false when the view has no click listener, which fails the test;
		// idling then runs what the click posted.
		if (!view.performClick()) {
			throw new AssertionError("nothing handles a click on " + view);
		}
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The intent the activity started last, which must open the given class. */
	protected static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Like next, this consumes the intent, but it does not launch it.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Drags a finger down (or up) across the view as far as half its height and lifts it. */
	public static void pull(PullToRefreshBase<?> view, boolean up) {
		if (view.getRefreshableView() instanceof ListView) {
			// Scrolls the list to its top or its end, where the pull starts.
			ListView list = (ListView) view.getRefreshableView();
			// canScrollVertically(1) means more content below, so an up pull moves to the end and
			// a down pull to the top. The list moves in half-height steps, at most 50, until it
			// cannot go further.
			list.setSelection(up ? list.getCount() - 1 : 0);
			idle();
			for (int i = 0; i < 50 && list.canScrollVertically(up ? 1 : -1); i++) {
				list.scrollListBy(up ? list.getHeight() / 2 : -list.getHeight() / 2);
				idle();
			}
		}
		idle();
		float x = view.getWidth() / 2f;
		// The finger travels between 20% and 80% of the height in five equal moves. For a 1000 px
		// view pulled down, it goes from 200 through 320, 440, 560 and 680 to 800, where it lifts.
		float from = up ? view.getHeight() * 0.8f : view.getHeight() * 0.2f;
		float to = up ? view.getHeight() * 0.2f : view.getHeight() * 0.8f;
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, x, from);
		for (int i = 1; i <= 5; i++) {
			touch(view, down, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5);
		}
		touch(view, down, MotionEvent.ACTION_UP, x, to);
		idle();
	}

	private static void touch(View view, long down, int action, float x, float y) {
		// Every event carries the same down time, which marks them as one gesture; each event is
		// recycled after dispatch.
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Puts the device's media provider in place, as far as a camera intent needs it. */
	protected static void mediaProvider() {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * For apps of targetSdk below 30 Android has the media provider scan a camera intent's output
	 * file and sends the camera the URI it answers; here that is the file's own URI.
	 */
	public static class MediaProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle result = new Bundle();
			// Whatever the method, the answer is the file URI of arg under EXTRA_STREAM; the other
			// operations return null or 0.
			result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return result;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
