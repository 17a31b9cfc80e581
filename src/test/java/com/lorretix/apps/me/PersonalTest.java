/*
 * Tests the Me page and the profile edit screen. The Me page is opened with its counts as string
 * extras, and each entry is checked by the activity it starts. The profile test launches the edit
 * screen from that started intent and saves. It then feeds the result back to the Me page to see
 * it refresh. Saved values are read from the store's user, from shared preferences and from the
 * sent broadcasts.
 */
package com.lorretix.apps.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lorretix.apps.me.MeScreens.clickText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.personal.AlbumActivity;
import com.lorretix.apps.biz.personal.InviteActivity;
import com.lorretix.apps.biz.personal.PersonalActivity;
import com.lorretix.apps.biz.personal.PersonalInfoActivity;
import com.lorretix.apps.biz.personal.SearchFriendActivity;
import com.lorretix.apps.biz.personal.SettingActivity;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Me page and editing the profile. */
public class PersonalTest extends AppTest {

	/** The Me page as the own home's header opens it: counts from the home, nickname and avatar. */
	private PersonalActivity openMe(Store.User user) {
		loginAs(user);
		// The Me page shows these extras as given; 3, 5 and 7 are read back in the test below.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class);
		intent.putExtra("postCount", "3");
		intent.putExtra("followCount", "5");
		intent.putExtra("fansCount", "7");
		return launch(PersonalActivity.class, intent);
	}

	@Test
	public void mePageShowsTheUserAndOpensEachEntry() {
		final PersonalActivity me = openMe(store.addUser("豆豆妈", "mom@example.com", "secret1"));
		assertEquals("豆豆妈", text(me, R.id.nickname));
		assertEquals("3", text(me, R.id.postCount));
		assertEquals("5", text(me, R.id.followCount));
		assertEquals("7", text(me, R.id.fansCount));
		// The avatar is polled until its drawable is a bitmap, instead of being checked once.
		waitUntil(() -> ((ImageView) me.findViewById(R.id.avatal)).getDrawable() instanceof BitmapDrawable);

		String[] entries = { "找亲友", "邀请亲友", "个人资料", "绑定相框", "设置" };
		Class<?>[] screens = { SearchFriendActivity.class, InviteActivity.class, PersonalInfoActivity.class,
				AlbumActivity.class, SettingActivity.class };
		// entries and screens are paired by index, and each tap must start exactly that screen.
		for (int i = 0; i < entries.length; i++) {
			clickText(me, entries[i]);
			Intent started = shadowOf(me).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void savedProfileIsStoredOnTheServerAndShown() {
		Store.User user = store.addUser("豆豆妈", "mom@example.com", "secret1");
		PersonalActivity me = openMe(user);
		clickText(me, "个人资料");
		// The profile screen is started for a result, so the same intent is kept to hand the
		// result back later.
		Intent forResult = shadowOf(me).getNextStartedActivityForResult().intent;
		PersonalInfoActivity info = launch(PersonalInfoActivity.class, forResult);
		assertEquals("豆豆妈", text(info, R.id.nickname));

		type(info, R.id.nickname, "豆豆的妈妈");
		type(info, R.id.babynickname, "豆豆");
		click(info, R.id.babybirthday);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so 2 means March, and the field shows "2013-3-5" with no zero
		// padding.
		picker.updateDate(2013, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("2013-3-5", text(info, R.id.babybirthday));
		// Choosing male is saved as "boy" both in the store and in preferences.
		info.findViewById(R.id.male).performClick();
		View save = info.findViewById(R.id.baby_title_view_button_right);
		assertEquals(View.VISIBLE, save.getVisibility());
		click(info, R.id.baby_title_view_button_right);

		assertEquals("个人信息设置成功", lastToast());
		assertTrue(info.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		assertEquals("豆豆的妈妈", user.nickname);
		assertEquals("豆豆", user.babyname);
		assertEquals("2013-3-5", user.babybirthday);
		assertEquals("boy", user.babygender);
		assertEquals("boy", SharedPreferencesUtil.getStringValue(info, "babygender"));
		// A broadcast with this refresh action must be among those sent while saving.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(sent -> "com.lorretix.apps.home.refresh".equals(sent.getAction())));

		// Returning RESULT_OK to the Me page makes it show the new nickname.
		shadowOf(me).receiveResult(forResult, Activity.RESULT_OK, null);
		assertEquals("豆豆的妈妈", text(me, R.id.nickname));
	}

	@Test
	public void emptyNicknameIsRefused() {
		Store.User user = store.addUser("豆豆妈", "mom@example.com", "secret1");
		loginAs(user);
		PersonalInfoActivity info = launch(PersonalInfoActivity.class);
		// An empty nickname is refused with a toast even though the baby name is filled in.
		type(info, R.id.nickname, "");
		type(info, R.id.babynickname, "豆豆");
		click(info, R.id.baby_title_view_button_right);
		assertEquals("昵称不能为空", lastToast());
		assertFalse(info.isFinishing());
		// The baby name keeps the value it had when the user was added, so nothing reached the
		// store.
		assertEquals("", user.babyname);
	}
}
