/*
 * Runs the app's common classes against the server in-process. The tests cover login cookies, the
 * task wrapper's result routing, the JSON helpers and error mapping, form and multipart uploads,
 * liking twice, the application object and the resource table. Each test gets a fresh store from
 * AppTest and adds the users and posts it needs.
 */
package com.lorretix.apps.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.lorretix.apps.AppTest;
import com.lorretix.apps.biz.HomeApplication;
import com.lorretix.apps.biz.main.home.ctr.HomeController;
import com.lorretix.apps.biz.user.ctr.UserController;
import com.lorretix.apps.biz.user.util.UserUtil;
import com.lorretix.apps.comm.ctr.TreeController;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.tools.JsonParserTolls;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;
import com.lorretix.stub.server.Store;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The common layer's rules: tasks, JSON and error mapping, HTTP bodies, the app and its R table. */
public class CommTest extends AppTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void cookieTaskReportsThroughItsCallable() {
		Store.User user = store.addUser("ann", "ann@example.com", "secret1");
		UserUtil.initCookie(app, user.loginString);
		idle();
		// idle delivers the task's result, which writes the cookie and the flag.
		assertEquals(user.cookie, SharedPreferencesUtil.getStringValue(app, "cookie"));
		assertTrue(SharedPreferencesUtil.getBooleanValue(app, "isLoginStr", false));

		UserUtil.initCookie(app, "no-such-login");
		idle();
		// With a default of true, the assert passes only if false was stored, not merely if the
		// key is absent.
		assertFalse(SharedPreferencesUtil.getBooleanValue(app, "isLoginStr", true));
	}

	@Test
	public void taskCallsSuccessOnlyForStatusZero() {
		List<String> calls = new ArrayList<String>();
		for (final Integer status : new Integer[] { 0, 1, null }) {
			new LorretixAsyncTask(app) {
				@Override
				protected DataResult toNet(String... params) {
					if (status == null) {
						return null;
					}
					DataResult result = new DataResult();
					result.status = status;
					return result;
				}

				@Override
				protected void success(DataResult result) {
					calls.add("success " + result.status);
				}

				@Override
				protected void failure(DataResult result) {
					calls.add("failure " + result.status);
				}
			}.execute();
			// Each task is idled before the next starts, so calls arrive in order.
			idle();
		}
		// The expected list shows a null result reaching failure with status 1, while only status
		// 0 reaches success.
		assertEquals("[success 0, failure 1, failure 1]", calls.toString());
	}

	@Test
	public void jsonReadsGoodMissingAndBadInput() throws JSONException {
		JSONObject json = new JSONObject("{\"a\":\"x\",\"n\":\"7\",\"o\":{\"l\":[{\"k\":1}]}}");
		assertEquals("x", JsonParserTolls.getStr(json, "a"));
		assertEquals("", JsonParserTolls.getStr(json, "missing"));
		assertEquals(7, JsonParserTolls.getInt(json, "n", 0));
		// "7" is parsed from a string, while "x" is not a number, so the default 3 comes back.
		assertEquals(3, JsonParserTolls.getInt(json, "a", 3));
		assertEquals(1, JsonParserTolls.getJsonObj(
				JsonParserTolls.getJsonArray(JsonParserTolls.getJsonObj(json, "o"), "l"), 0).optInt("k"));
		assertNull(JsonParserTolls.getJsonArray(json, "missing"));

		DataResult parse = null;
		try {
			new JSONObject("<html>not json</html>");
		} catch (JSONException e) {
			parse = ExceptionUtil.switchException(null, e, null, "<html>not json</html>");
		}
		assertEquals(-2, parse.status);
		// A parse error maps to status -2 with the exception's name in error; an IOException maps
		// to -1 with the fixed no-network message.
		assertTrue(parse.error.contains("JSONException"));
		DataResult net = ExceptionUtil.switchException(new DataResult(), new IOException("down"), null, null);
		assertEquals(-1, net.status);
		assertEquals("没有网络连接哦", net.message);
	}

	@Test
	public void formAndMultipartBodiesReachTheServer() throws IOException {
		Store.User user = store.addUser("ann", "ann@example.com", "secret1");
		// The ampersand and the non-ASCII text check the form encoding, and the server's store is
		// then read directly.
		assertEquals(0, UserController.setUserInfo(user.loginString, "小明 & co", "宝宝", "2013-05-01", "boy").status);
		assertEquals("小明 & co", user.nickname);
		assertEquals("2013-05-01", user.babybirthday);

		File file = new File(app.getCacheDir(), "avatar.jpg");
		byte[] bytes = new byte[3000];
		for (int i = 0; i < bytes.length; i++) {
			// 7 and 256 share no factor, so the first 256 bytes already take every byte value; all
			// 3000 are then compared with the upload byte for byte.
			bytes[i] = (byte) (i * 7);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		DataResult result = HomeController.postPhotoForMain(user.loginString, file.getPath());
		assertEquals(0, result.status);
		assertEquals(result.data, user.avatarUrl);
		assertArrayEquals(bytes, store.fileOf(user.avatarUrl));
	}

	@Test
	public void secondLikeIsAlreadyLiked() {
		Store.User author = store.addUser("bob", "bob@example.com", "secret1");
		Store.User fan = store.addUser("ann", "ann@example.com", "secret1");
		String id = String.valueOf(store.addPhotoPost(author, "宝宝", "hi", false).id);
		DataResult first = TreeController.phrazePhoto(fan.loginString, id, "photo");
		assertEquals(0, first.status);
		assertEquals("1", first.data);
		DataResult second = TreeController.phrazePhoto(fan.loginString, id, "photo");
		assertEquals(0, second.status);
		// The second like still has status 0; only the message tells it apart, and the count stays
		// 1.
		assertEquals("亲，已经赞过了哦", second.message);
		assertEquals("1", second.data);
	}

	@Test
	public void applicationStartsWithItsSocialService() {
		HomeApplication application = (HomeApplication) app;
		assertNotNull(application.getUmSocialService());
		// The check is identity, not equality: the same instance must come back each time.
		assertTrue(application.getUmSocialService() == application.getUmSocialService());
	}

	@Test
	public void resourceTableMatchesCommittedR() throws IllegalAccessException {
		Resources resources = app.getResources();
		int matched = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// styleable int fields are indexes into attribute arrays, not resource ids, so
				// they are left out.
				if (field.getType() != int.class || type.getSimpleName().equals("styleable")) {
					continue;
				}
				int id = field.getInt(null);
				String name;
				try {
					name = resources.getResourceName(id);
				} catch (Resources.NotFoundException e) {
					// Ids the resources do not know are skipped rather than failed.
					continue;
				}
				assertEquals("com.lorretix.apps.home:" + type.getSimpleName() + "/" + field.getName(),
						name.replace('.', '_').replace("com_lorretix_apps_home", "com.lorretix.apps.home"));
				matched++;
			}
		}
		// More than 50 matches keeps the check from passing on an empty or unreadable table.
		assertTrue(matched > 50);
	}
}
