package com.lorretix.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorretix.apps.biz.user.ctr.UserController;
import com.lorretix.apps.biz.user.model.User;
import com.lorretix.apps.biz.user.util.UserUtil;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server runs, its store is fresh, and AsyncTask background
 * work runs inline so a task finishes when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Store store;

	@Before
	public void startServer() {
		StubServer.start();
		StubServer.reset();
		store = StubServer.store();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Logs the given server user in through the app's own login call and stores the login as the
	 * login screen does.
	 */
	protected static void loginAs(Store.User user) {
		DataResult result = UserController.newlogin(user.email, user.password, "email");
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
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static <T extends Activity> T launch(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** The next activity the given one started, which must be of the given type; it is started. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but was " + intent);
		}
		return launch(type, intent);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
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
}
