/*
 * Checks the start-up routing of WelcomeActivity and the guide's pages. welcomeRoute launches the
 * welcome screen and idles past its one-second delay, then returns the intent it started. The
 * route depends on state set beforehand: the guide on first start, the login screen once the guide
 * is marked seen, and MainActivity with the cookie restored when a user is logged in. The guide
 * tests swipe through its pages with synthetic touch events. A Sina-authorised user additionally
 * gets a share box, whose effect is read by reflection from the social service.
 */
package com.lorretix.apps.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.HomeApplication;
import com.lorretix.apps.biz.WelcomeActivity;
import com.lorretix.apps.biz.guide.GuideActivity;
import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.push.service.MessageService;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Start (WelcomeActivity's three routes, the cookie restore, the message service) and the guide.
 */
public class StartTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** What the welcome screen started once its second has passed; it has finished itself. */
	private Intent welcomeRoute() {
		Activity welcome = launch(WelcomeActivity.class);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		idleFor(1000);
		assertTrue(welcome.isFinishing());
		return shadowOf(welcome).getNextStartedActivity();
	}

	@Test
	public void backWithinTheSecondOpensNothing() {
		// Backing out and destroying the activity within the second must drop the pending route;
		// idling past the delay afterwards still shows nothing started.
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		welcome.get().onBackPressed();
		welcome.pause().stop().destroy();
		idleFor(1000);
		assertNull(shadowOf(welcome.get()).getNextStartedActivity());
	}

	private void markGuideSeen() {
		// Stores the current version code, the key the welcome screen compares to decide whether
		// to show the guide.
		SharedPreferencesUtil.setValue(app, "version_code", LorretixUtil.getAppVersionCode(app));
	}

	@Test
	public void firstStartOpensTheGuideOnceAndStartsTheMessageService() {
		// First start routes to the guide and starts MessageService; a second welcome launch then
		// goes to login, so the first run left the guide marked as seen.
		assertEquals(GuideActivity.class.getName(), welcomeRoute().getComponent().getClassName());
		assertEquals(MessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), welcomeRoute().getComponent().getClassName());
	}

	@Test
	public void startWithoutLoginOpensTheLoginScreen() {
		markGuideSeen();
		assertEquals(LoginActivity.class.getName(), welcomeRoute().getComponent().getClassName());
	}

	@Test
	public void startLoggedInOpensMainAndRestoresTheCookie() {
		Store.User user = store.addUser("mama", "mama@example.com", "secret12");
		loginAs(user);
		// Emptying the stored cookie makes the restore observable: the start has to bring back
		// exactly user.cookie.
		SharedPreferencesUtil.setValue(app, "cookie", "");
		markGuideSeen();
		Intent route = welcomeRoute();
		assertEquals(MainActivity.class.getName(), route.getComponent().getClassName());
		assertEquals(user.cookie, SharedPreferencesUtil.getStringValue(app, "cookie"));
		assertTrue(SharedPreferencesUtil.getBooleanValue(app, "isLoginStr", false));
	}

	/** Swipes the guide's pages from right to left: on past the last page leaves the guide. */
	private static void swipeLeft(View pages) {
		long time = SystemClock.uptimeMillis();
		int width = pages.getWidth();
		float y = pages.getHeight() / 2f;
		pages.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_MOVE, width * 0.5f, y, 0));
		pages.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
		idleFor(1000);
	}

	@Test
	public void guidePagesThenLogin() {
		GuideActivity guide = launch(GuideActivity.class);
		View pages = guide.findViewById(R.id.ScrollLayout);
		// Without a Sina-authorised login the Weibo checkbox is hidden.
		assertEquals(View.GONE, guide.findViewById(R.id.weibo).getVisibility());
		// Three swipes stay within the guide's pages; the fourth, from the last page, leaves it.
		for (int page = 1; page < 4; page++) {
			swipeLeft(pages);
			assertNull(shadowOf(guide).getNextStartedActivity());
		}
		swipeLeft(pages);
		assertTrue(guide.isFinishing());
		next(guide, LoginActivity.class);
	}

	@Test
	public void guideOfALoggedInSinaUserSharesOnlyWhenTickedAndOpensMain() throws Exception {
		loginAs(store.addUser("mama", "mama@example.com", "secret12"));
		((HomeApplication) app).getUmSocialService().doOauthVerify(app, SHARE_MEDIA.SINA,
				new SocializeListeners.UMAuthListener() {
					public void onStart(SHARE_MEDIA platform) {
					}

					public void onError(SocializeException e, SHARE_MEDIA platform) {
					}

					public void onComplete(Bundle value, SHARE_MEDIA platform) {
					}

					public void onCancel(SHARE_MEDIA platform) {
					}
				});
		idle();
		// The stand-in service keeps the text it was last given to share.
		Field shared = UMSocialService.class.getDeclaredField("shareContent");
		// shareContent is private, so it is opened by reflection to read what the guide passed to
		// the service.
		shared.setAccessible(true);
		// The unticked run goes first: the field is still null then, and the ticked run is the one
		// that sets it.
		for (boolean ticked : new boolean[] { false, true }) {
			GuideActivity guide = launch(GuideActivity.class);
			CheckBox weibo = guide.findViewById(R.id.weibo);
			assertEquals(View.VISIBLE, weibo.getVisibility());
			weibo.setChecked(ticked);
			View pages = guide.findViewById(R.id.ScrollLayout);
			for (int page = 0; page < 4; page++) {
				swipeLeft(pages);
			}
			assertEquals(MainActivity.class.getName(),
					shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
			// The field is non-null exactly when the guide shared, so it must match the tick.
			assertEquals(ticked, shared.get(((HomeApplication) app).getUmSocialService()) != null);
		}
	}
}
