/*
 * Runs the push message service as the app starts it and checks the notifications, the message
 * count broadcast and the stored read marks against the stub store. The local time is moved by
 * swapping the default time zone, and the @After method puts back the zone saved when the test
 * object was made. Each start builds the service, runs one start command, waits for its worker
 * threads, then idles the main looper. With no pushes added, a run inside the polling hours shows
 * three notifications, and each push key keeps its own mark in SharedPreferences so that a later
 * run shows only what is new.
 */
package com.lorretix.apps.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.WelcomeActivity;
import com.lorretix.apps.biz.comment.CommentActivity;
import com.lorretix.apps.biz.comment.ctr.CommentController;
import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.main.find.HotActivity;
import com.lorretix.apps.biz.push.LorretixPushService;
import com.lorretix.apps.biz.push.model.MessageCount;
import com.lorretix.apps.biz.push.service.MessageService;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.stub.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The message service: push messages and the message count, polled inside its hours. */
public class MessageServiceTest extends AppTest {

	private static final String START_APP = "今天也来记录宝宝的成长吧";
	private static final String FIND_CHANNEL = "看看大家的萌宝日常";
	private static final String WEB = "活动说明";

	/**
	 * Captured at construction, before any test changes the default, so that restoreClock can put
	 * it back.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private Application app;
	private Store.User owner;
	private Store.User fan;
	private Store.Post post;

	@Before
	public void usersAndPost() {
		app = RuntimeEnvironment.getApplication();
		owner = store.addUser("妈妈", "mama@sample.example", "123456");
		fan = store.addUser("小明", "ming@sample.example", "123456");
		post = store.addPhotoPost(owner, "睡觉", "午睡", false);
		// Every test runs as the owner, so the comments from the fan count as messages received.
		loginAs(owner);
	}

	@After
	public void restoreClock() {
		TimeZone.setDefault(zone);
	}

	/** Moves the local clock (through the default time zone) to half past the given hour. */
	private static void clockAt(int hour) {
		// The UTC minute of the day, from epoch milliseconds. The result is the offset that makes
		// local time hour:30. For example, at UTC 10:00 minuteOfDay is 600, so hour 12 gives (750
		// - 600 + 1440) % 1440 = 150, a zone of +2:30.
		long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
		int offset = (int) ((hour * 60 + 30 - minuteOfDay + 1440) % 1440);
		// An offset over 12 hours is turned negative so the zone stays within ±12h. For example,
		// at UTC 10:00 hour 22 gives 750 minutes, which becomes -690, that is -11:30.
		TimeZone.setDefault(new SimpleTimeZone((offset > 720 ? offset - 1440 : offset) * 60000, "test"));
	}

	/** Starts the service as the app does at start and waits for the work it set off. */
	private void startService() throws Exception {
		LorretixPushService.getInstance(app, false).startMessageService();
		// startMessageService only asks for the service to start. Here the intent is taken and the
		// service is driven by hand.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(MessageService.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(MessageService.class, intent).create().startCommand(0, 1);
		// Nested and anonymous classes of MessageService have names that begin with its own, so
		// this joins only the service's worker threads, waiting at most 10 seconds for each.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(MessageService.class.getName())) {
				thread.join(10000);
			}
		}
		idle();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The notifications shown, by text, as the intents they open. */
	private Map<String, Intent> shown() {
		// Keyed by ticker text, so two notifications with the same text would count once. The size
		// checks below therefore count distinct texts.
		Map<String, Intent> map = new HashMap<String, Intent>();
		for (Notification notification : shadowOf(notifications()).getAllNotifications()) {
			map.put(notification.tickerText.toString(), shadowOf(notification.contentIntent).getSavedIntent());
		}
		return map;
	}

	private static Intent target(Map<String, Intent> shown, String text, Class<?> screen) {
		Intent intent = shown.get(text);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void insideItsHoursItNotifiesEachPushWithItsScreenAndBroadcastsTheCount() throws Exception {
		store.addPush("android_promo_home_9", "第一次走路", "explore_page", "tag", "tag_id", "2", "tag_name", "第一次走路",
				"tab", "video");
		store.addPush("android_promo_home_9", "去发现看看", "explore_page", "index");
		CommentController.comment(fan.loginString, "" + post.id, "photo", "真可爱", null);
		clockAt(12);
		startService();

		Map<String, Intent> shown = shown();
		// Six distinct texts: the three shown with no added push, the two pushes added here and
		// the comment.
		assertEquals(6, shown.size());
		target(shown, START_APP, WelcomeActivity.class);
		Intent comment = target(shown, "小明: 真可爱", CommentActivity.class);
		assertEquals("" + post.id, comment.getStringExtra("ArticleId"));
		assertEquals("photo", comment.getStringExtra("ArticleType"));
		Intent channel = target(shown, FIND_CHANNEL, HotActivity.class);
		// The extras are joined with "|" so that a single assert checks source, id, name and tab
		// together.
		assertEquals("Channel|1|萌宝日常|Photo", channel.getStringExtra("Source") + "|" + channel.getStringExtra("Id") + "|"
				+ channel.getStringExtra("Name") + "|" + channel.getStringExtra("Tab"));
		Intent tag = target(shown, "第一次走路", HotActivity.class);
		assertEquals("Tag|2|第一次走路|Video", tag.getStringExtra("Source") + "|" + tag.getStringExtra("Id") + "|"
				+ tag.getStringExtra("Name") + "|" + tag.getStringExtra("Tab"));
		assertEquals(1, target(shown, "去发现看看", MainActivity.class).getIntExtra("TabIndex", -1));
		assertEquals("http://m.sampleapp.example/promo/activities_description.php",
				target(shown, WEB, LorretixWebviewActivity.class).getStringExtra("url"));

		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The count broadcast is the last one sent, and its comment count covers the one comment
		// from the fan.
		Intent count = sent.get(sent.size() - 1);
		assertEquals("MessageCount", count.getAction());
		assertEquals(1, ((MessageCount) count.getSerializableExtra("MessageCount")).getCommentCount());

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		// The service sets a repeating alarm every half hour for the next poll.
		assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarm.interval);
	}

	@Test
	public void aSerialNotifiesOnceAndEachKeyKeepsItsOwnMark() throws Exception {
		clockAt(12);
		startService();
		// With nothing added, the first run shows the three notifications whose marks are saved
		// below.
		assertEquals(3, shadowOf(notifications()).size());
		int startMark = SharedPreferencesUtil.getIntValue(app, "android_promo_home_1");
		int findMark = SharedPreferencesUtil.getIntValue(app, "android_promo_home_9");
		assertTrue(startMark > 0 && findMark > 0);

		notifications().cancelAll();
		CommentController.comment(fan.loginString, "" + post.id, "photo", "真可爱", null);
		int web = store.addPush("android_promo_home_3", "新活动", "u", "http://m.sampleapp.example/promo/new.php");
		startService();
		Map<String, Intent> shown = shown();
		assertEquals(2, shown.size());
		target(shown, "小明: 真可爱", CommentActivity.class);
		target(shown, "新活动", LorretixWebviewActivity.class);
		// The push id returned by addPush is also the notification id.
		assertEquals("新活动", shadowOf(notifications()).getNotification(web).tickerText.toString());
		assertEquals(startMark, SharedPreferencesUtil.getIntValue(app, "android_promo_home_1"));
		assertEquals(findMark, SharedPreferencesUtil.getIntValue(app, "android_promo_home_9"));
		assertEquals(web, SharedPreferencesUtil.getIntValue(app, "android_promo_home_3"));
		// Each key stores its own mark: the two keys seen before are unchanged, the new key holds
		// the push id and "android_promo_home_10" holds one less.
		assertEquals(web - 1, SharedPreferencesUtil.getIntValue(app, "android_promo_home_10"));

		notifications().cancelAll();
		startService();
		// With every mark up to date and no new comment, a third run shows nothing.
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void outsideItsHoursItFetchesNothing() throws Exception {
		CommentController.comment(fan.loginString, "" + post.id, "photo", "真可爱", null);
		// At 7:30 and 22:30 the service neither fetches, notifies, marks nor broadcasts, so the
		// mark keeps the -1 it has when unset.
		for (int hour : new int[] { 7, 22 }) {
			clockAt(hour);
			startService();
			assertEquals(0, shadowOf(notifications()).size());
			assertEquals(-1, SharedPreferencesUtil.getIntValue(app, "android_promo_home_1"));
			assertEquals(0, shadowOf(app).getBroadcastIntents().size());
		}

		clockAt(8);
		startService();
		// 8:30 falls inside the hours: the three notifications shown with no added push, plus the
		// comment made at the start.
		assertEquals(4, shadowOf(notifications()).size());
	}
}
