/*
 * Part of the stand-in for the app's backend (see StubServer): the calls the app makes, answered with
 * the JSON its controllers parse.
 */
package com.lorretix.stub.server;

import com.lorretix.stub.server.Store.Comment;
import com.lorretix.stub.server.Store.Invite;
import com.lorretix.stub.server.Store.Post;
import com.lorretix.stub.server.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes a request by host label and path and does the work on the Store. Runs while the caller
 * holds the store's lock. Unknown or missing login_string is refused with "login_string_error".
 */
final class Api {

	private static final String LOGIN_ERROR = "login_string_error";
	/** Calls refused without a known login_string. */
	private static final String LOGIN_NEEDED = " set_user_info get_cookie get_follow_event pushComment getMsgCount"
			+ " getMsgList setPraiseOfMyPhoto setPraiseOfMobileMyVideo follow_user cancer_follow get_all_invite"
			+ " send_photoframe_invite api.php modify_avatar upload_common upload_image upload_video ";

	private final Store s;
	private final StubServer.Request r;
	/** The user of login_string, or null. */
	private final User me;

	Api(Store store, StubServer.Request request) {
		s = store;
		r = request;
		me = s.byLogin(p("login_string"));
	}

	private String p(String name) {
		return r.p(name);
	}

	/** A JSONObject to send, the bytes of a file, or null for an unknown path. */
	Object route() throws Exception {
		if (me == null && LOGIN_NEEDED.contains(" " + r.path.substring(r.path.lastIndexOf('/') + 1) + " ")) {
			return fail(LOGIN_ERROR);
		}
		switch (r.host + r.path) {
		// accounts
		case "www/api/muser/login": return login();
		case "www/api/muser/third_login": return thirdLogin();
		case "www/api/muser/send_code": return sendCode();
		case "www/api/muser/check_mobile":
			return s.by("phone", p("phone_number")) != null ? fail("mobile_exists") : ok(null);
		case "www/api/muser/check_email":
			return s.by("email", p("email")) != null ? fail("email_exists") : ok(null);
		case "www/api/muser/register_mobile": return registerMobile();
		case "www/api/muser/register": return register();
		case "www/api/muser/set_user_info": return setUserInfo();
		case "www/api/muser/get_cookie": return getCookie();
		case "www/api/muser/get_user_info": return userInfo();
		// feeds, find, comments, messages, likes
		case "www/api/mobile_home/get_home_info": return homeInfo();
		case "www/api/mobile_home/get_follow_event": return followEvent();
		case "www/api/mobile_home/get_navigation": return navigation();
		case "www/api/mobile_home/get_data_by_channel":
		case "www/api/mobile_home/get_data_by_tag": return dataByTag();
		case "www/api/mobile_home/getComment": return comments();
		case "www/api/mobile_home/pushComment": return pushComment();
		case "www/api/mobile_home/getMsgCount": return messageCount();
		case "www/api/mobile_home/getMsgList": return messageList();
		case "www/api/mobile_home/setPraiseOfMyPhoto": return praise(false);
		case "www/api/mobile_home/setPraiseOfMobileMyVideo": return praise(true);
		// follows, search, photo frames
		case "www/api/mobile_follow/follow_user":
		case "www/api/mobile_follow/cancer_follow": return follow();
		case "www/api/mobile_follow/get_followed_list":
		case "www/api/mobile_follow/get_following_list": return followList();
		case "www/api/mobile_search/search_user": return searchUser();
		case "www/api/mobile_photoframe/get_all_invite": return invites();
		case "www/api/mobile_photoframe/send_photoframe_invite": return sendInvite();
		// uploads
		case "upload/api/api.php": return "upload_photo".equals(p("action")) ? uploadPhoto() : fail("action_error");
		case "upload/api/muser/modify_avatar": return modifyAvatar();
		case "upload/api/mobile_image/upload_common":
		case "upload/api/mobile_image/upload_image": return uploadImage();
		case "upload/api/mobile_home/upload_video": return uploadVideo();
		// push messages
		case "msg/message/get": return pushMessages();
		default:
		}
		if (r.host.equals("upload") && r.path.startsWith("/files/")) {
			return s.files.get(r.path.substring("/files/".length()));
		}
		if (r.host.equals("upload") && r.path.startsWith("/gen/") && r.path.endsWith(".png")) {
			return Store.png(r.path.hashCode(), 96, 96);
		}
		return null;
	}

	// ---------------------------------------------------------------- accounts

	private JSONObject login() throws JSONException {
		User user = s.by(p("type").equals("phone_number") ? "phone" : "email", p("account"));
		if (user == null) {
			return fail("account_not_exist");
		}
		if (!user.password.equals(p("password"))) {
			return fail("password_error");
		}
		return ok(userJson(s.login(user)));
	}

	/** The first login of a uid on a platform (type 1 Sina, 2 QZone) creates its account. */
	private JSONObject thirdLogin() throws JSONException {
		if (p("uid").isEmpty() || p("token").isEmpty()) {
			return fail("params_error");
		}
		String key = p("type") + ":" + p("uid");
		User user = s.by("third", key);
		if (user == null) {
			user = s.addUser("", "", Store.randomHex(16));
			user.nickname = "user" + user.id;
			user.thirdKey = key;
		}
		return ok(userJson(s.login(user)));
	}

	/** type auth_code: a new captcha image; type message_code: checks the captcha and "sends" an SMS code. */
	private JSONObject sendCode() throws JSONException {
		String phone = p("phone_number");
		if (phone.isEmpty()) {
			return fail("params_error");
		}
		if (p("type").equals("auth_code")) {
			String captcha = s.newCaptcha(phone);
			return ok(obj("image", Base64.getEncoder().encodeToString(Store.captchaPng(captcha))));
		}
		if (!p("type").equals("message_code")) {
			return fail("params_error");
		}
		if (s.by("phone", phone) != null) {
			return fail("mobile_exists");
		}
		String captcha = s.captchas.get(phone);
		if (captcha == null || !captcha.equals(p("code"))) {
			return fail("auth_code_error");
		}
		s.captchas.remove(phone);
		s.newSmsCode(phone);
		return ok(null);
	}

	private JSONObject registerMobile() throws JSONException {
		String phone = p("phone_number");
		if (s.by("phone", phone) != null) {
			return fail("mobile_exists");
		}
		String code = s.smsCodes.get(phone);
		if (phone.isEmpty() || code == null || !code.equals(p("code"))) {
			return fail("message_code_error");
		}
		s.smsCodes.remove(phone);
		User user = s.addUser("", "", p("password"));
		user.nickname = "user" + user.id;
		user.phone = phone;
		return ok(userJson(s.login(user)));
	}

	private JSONObject register() throws JSONException {
		if (p("email").isEmpty() || p("nickname").isEmpty()) {
			return fail("params_error");
		}
		if (s.by("email", p("email")) != null) {
			return fail("email_exists");
		}
		if (s.by("nickname", p("nickname")) != null) {
			return fail("nickname_exists");
		}
		return ok(userJson(s.login(s.addUser(p("nickname"), p("email"), p("password")))));
	}

	private JSONObject setUserInfo() throws JSONException {
		User owner = s.by("nickname", p("nickname"));
		if (owner != null && owner != me) {
			return fail("nickname_exists");
		}
		if (!p("nickname").isEmpty()) {
			me.nickname = p("nickname");
		}
		me.babyname = p("babyname");
		me.babybirthday = p("babybirthday");
		me.babygender = p("babygender");
		return ok(userJson(me));
	}

	private JSONObject getCookie() throws JSONException {
		if (me.cookie.isEmpty()) {
			s.login(me);
		}
		return ok(obj("cookie", me.cookie));
	}

	/** enc_user_id empty means the logged-in user. */
	private JSONObject userInfo() throws JSONException {
		User user = p("enc_user_id").isEmpty() ? me : s.findUser(p("enc_user_id"));
		if (user == null) {
			return fail(p("enc_user_id").isEmpty() ? LOGIN_ERROR : "user_not_exist");
		}
		List<Post> posts = visible(s.postsOf(user), me);
		JSONArray flow = new JSONArray();
		for (int i = 0; i < posts.size() && i < 4; i++) {
			flow.put(picture(posts.get(i)));
		}
		// is_followed: "4" when the viewer does not follow the user, "1"/"2" (mutual/following) when
		// he does, "" on the own home.
		String followed = me == user ? "" : me != null && me.following.containsKey(user) ? "" + followStatus(user)
				: "4";
		return ok(obj("nickname", user.nickname, "babyname", user.babyname, "babygender", user.babygender,
				"babybirthday", user.babybirthday, "avatar_url", avatar(user), "is_followed", followed,
				"location_id", "", "location_name", "", "description", "", "photo_count", "" + posts.size(),
				"followed_count", "" + user.following.size(), "follower_count", "" + s.fansOf(user).size(),
				"gender", "", "unread_msg", me == user ? "" + s.unreadCount(me) : "0",
				"photo_flow", flow, "can_modify_nickname", "1"));
	}

	// ---------------------------------------------------------------- feeds

	/** A user's posts (private ones only to himself), newest first, paged by start/limit. */
	private JSONObject homeInfo() throws JSONException {
		User user = p("enc_user_id").isEmpty() ? me : s.findUser(p("enc_user_id"));
		if (user == null) {
			return fail(p("enc_user_id").isEmpty() ? LOGIN_ERROR : "user_not_exist");
		}
		if (user.suspended) {
			return fail("suspended_user");
		}
		List<Post> posts = visible(s.postsOf(user), me);
		int photos = 0;
		for (Post post : posts) {
			photos += post.video ? 0 : 1;
		}
		JSONObject data = feed(ofType(posts, p("type")));
		int limit = number(p("limit"), 10);
		data.put("pictotalcount", "" + photos);
		data.put("videototalcount", "" + (posts.size() - photos));
		data.put("head_url", avatar(user));
		data.put("age", age(user));
		data.put("total_page", "" + (posts.size() + limit - 1) / limit);
		return ok(data);
	}

	/** Public posts of the users one follows and one's own, newest first. */
	private JSONObject followEvent() throws JSONException {
		List<Post> posts = new ArrayList<Post>();
		for (Post post : s.posts) {
			if (!post.privateFlag && (post.author == me || me.following.containsKey(post.author))) {
				posts.add(0, post);
			}
		}
		return ok(feed(ofType(posts, p("type"))));
	}

	/**
	 * One page (start = page number, limit) of posts taken newest first, with ts, the time the
	 * paging started: later pages (start > 1) sent with that ts as start_date leave out newer posts.
	 */
	private JSONObject feed(List<Post> posts) throws JSONException {
		long ts = System.currentTimeMillis();
		long since = p("start_date").matches("\\d+") ? Long.parseLong(p("start_date")) : 0;
		if (number(p("start"), 1) > 1 && since > 0) {
			ts = since;
		}
		List<Post> kept = new ArrayList<Post>();
		for (Post post : posts) {
			if (post.time <= ts) {
				kept.add(post);
			}
		}
		return obj("ts", ts, "list", postList(page(kept, p("start"), p("limit"), 10)));
	}

	private JSONObject navigation() throws JSONException {
		JSONArray banner = new JSONArray();
		JSONArray hot = new JSONArray();
		JSONArray tags = s.data.getJSONArray("tags");
		for (int i = 0; i < tags.length(); i++) {
			JSONObject tag = tags.getJSONObject(i);
			JSONObject item = obj("id", tag.getString("id"), "tag_name", tag.getString("tag_name"), "type",
					tag.optString("type"), "bgPic", Store.GEN + "tag_" + tag.getString("id") + ".png");
			if (tag.optBoolean("banner")) {
				banner.put(item);
			}
			if (tag.optBoolean("hot")) {
				hot.put(item);
			}
		}
		JSONArray channels = new JSONArray();
		JSONArray list = s.data.getJSONArray("channels");
		for (int i = 0; i < list.length(); i++) {
			JSONObject channel = list.getJSONObject(i);
			channels.put(obj("id", channel.getString("id"), "name", channel.getString("name"), "bgPic",
					Store.GEN + "channel_" + channel.getString("id") + ".png"));
		}
		return ok(obj("tag_out", group(banner, p("tag_out")), "tag_hot", group(hot, p("tag_hot")), "channel",
				group(channels, p("channel"))));
	}

	private static JSONObject group(JSONArray all, String count) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length() && i < number(count, all.length()); i++) {
			list.put(all.get(i));
		}
		return obj("total_count", "" + all.length(), "list", list);
	}

	/**
	 * Public posts whose tag is the tag (tagid, else tagname) or one of the channel's tags
	 * (channel_id, else channel_name); type photo or Mvideo/video; paged by start/limit.
	 */
	private JSONObject dataByTag() throws JSONException {
		boolean byChannel = r.path.endsWith("channel");
		JSONArray list = s.data.getJSONArray(byChannel ? "channels" : "tags");
		String id = p(byChannel ? "channel_id" : "tagid");
		String name = p(byChannel ? "channel_name" : "tagname");
		Set<String> tags = new HashSet<String>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.getJSONObject(i);
			if (id.isEmpty() ? item.optString(byChannel ? "name" : "tag_name").equals(name)
					: item.getString("id").equals(id)) {
				if (byChannel) {
					JSONArray names = item.getJSONArray("tags");
					for (int j = 0; j < names.length(); j++) {
						tags.add(names.getString(j).toLowerCase());
					}
				} else {
					tags.add(item.getString("tag_name").toLowerCase());
				}
			}
		}
		if (!byChannel && tags.isEmpty() && !name.isEmpty()) {
			tags.add(name.toLowerCase());
		}
		if (tags.isEmpty()) {
			return fail("not_exist");
		}
		List<Post> posts = new ArrayList<Post>();
		for (Post post : s.posts) {
			if (!post.privateFlag && tags.contains(post.tag.toLowerCase())) {
				posts.add(0, post);
			}
		}
		return ok(obj("list", postList(page(ofType(posts, p("type")), p("start"), p("limit"), 10))));
	}

	// ---------------------------------------------------------------- comments, messages, likes

	private JSONObject comments() throws JSONException {
		Post post = post(me);
		if (post == null) {
			return fail("not_exist");
		}
		List<Comment> list = new ArrayList<Comment>(post.comments);
		Collections.reverse(list);
		JSONArray items = new JSONArray();
		for (Comment comment : page(list, p("page"), p("limit"), 10)) {
			items.put(commentJson(comment));
		}
		return ok(obj("msg", obj("count", "" + list.size(), "data", items)));
	}

	private JSONObject commentJson(Comment comment) throws JSONException {
		JSONObject item = obj("id", "" + comment.id, "avatar_thumb", avatar(comment.author), "nickname",
				comment.author.nickname, "enc_user_id", comment.author.encUserId, "content", comment.content);
		if (comment.parent != null) {
			item.put("parent_data", commentJson(comment.parent));
		}
		return item;
	}

	/**
	 * Adds a comment (optionally a reply to parent_id). A comment on someone else's post becomes an
	 * unread message of the post's owner and a push message under md5(enc_user_id + salt) + "_10".
	 */
	private JSONObject pushComment() throws Exception {
		Post post = post(me);
		if (post == null) {
			return fail("not_exist");
		}
		if (p("content").isEmpty()) {
			return fail("content_empty");
		}
		Comment parent = null;
		if (!p("parent_id").isEmpty()) {
			for (Comment comment : post.comments) {
				parent = p("parent_id").equals("" + comment.id) ? comment : parent;
			}
			if (parent == null) {
				return fail("not_exist");
			}
		}
		Comment comment = s.addComment(post, me, p("content"), parent);
		if (post.author != me) {
			s.addPush(md5(post.author.encUserId + "SALT_PLACEHOLDER") + "_10", me.nickname + ": " + comment.content,
					"entity_id", "" + post.id, "entity_type", post.video ? "video" : "photo");
		}
		return ok(obj("comment_id", "" + comment.id));
	}

	private JSONObject messageCount() throws JSONException {
		return ok(obj("comment_count", s.unreadCount(me)));
	}

	/**
	 * The comments received and not yet read, newest first; fetching them marks them read (the
	 * message tab keeps the rows it has and puts new ones on top).
	 */
	private JSONObject messageList() throws JSONException {
		JSONArray list = new JSONArray();
		if (p("type").equals("comment")) {
			for (Comment comment : s.received(me, true)) {
				comment.read = true;
				list.put(obj("head_url", avatar(comment.author), "nickname", comment.author.nickname,
						"encode_user_id", comment.author.encUserId, "content", comment.content, "asso_id",
						"" + comment.post.id, "type", comment.post.video ? "video" : "photo"));
			}
		}
		JSONObject reply = ok(null);
		reply.put("data", list);
		return reply;
	}

	/** One like per user and post; a second one answers "already" with the count. */
	private JSONObject praise(boolean video) throws JSONException {
		Post post = s.post(p("id"), video);
		if (post == null || (post.privateFlag && post.author != me)) {
			return fail("not_exist");
		}
		JSONObject reply = post.likes.add(me) ? ok(null) : fail("already");
		reply.put("data", obj("count", "" + post.likes.size()));
		return reply;
	}

	// ---------------------------------------------------------------- follows, search, photo frames

	private JSONObject follow() throws JSONException {
		User user = s.findUser(p("f_uid"));
		if (user == null || user == me) {
			return fail("user_not_exist");
		}
		if (r.path.endsWith("cancer_follow")) {
			me.following.remove(user);
		} else {
			s.follow(me, user);
		}
		return ok(null);
	}

	/** Fans (get_followed_list) or followed users of enc_user_id (empty: oneself), paged by pg/limit. */
	private JSONObject followList() throws JSONException {
		User user = p("enc_user_id").isEmpty() ? me : s.findUser(p("enc_user_id"));
		if (user == null) {
			return fail(p("enc_user_id").isEmpty() ? LOGIN_ERROR : "user_not_exist");
		}
		List<User> users = s.fansOf(user);
		if (r.path.endsWith("get_following_list")) {
			users = new ArrayList<User>(user.following.keySet());
			Collections.reverse(users);
		}
		return ok(userList(users, p("pg"), p("limit")));
	}

	/** Users whose nickname holds q, oneself left out, paged by pg (20 a page). */
	private JSONObject searchUser() throws JSONException {
		List<User> users = new ArrayList<User>();
		for (User user : s.users) {
			if (user != me && !p("q").isEmpty() && user.nickname.toLowerCase().contains(p("q").toLowerCase())) {
				users.add(user);
			}
		}
		JSONObject reply = ok(userList(users, p("pg"), p("limit")));
		reply.put("total", users.size());
		return reply;
	}

	private JSONObject userList(List<User> users, String page, String limit) throws JSONException {
		JSONArray list = new JSONArray();
		for (User user : page(users, page, limit, 20)) {
			int status = followStatus(user);
			list.put(obj("avatar_url", avatar(user), "baby_age", age(user), "baby_birthday", user.babybirthday,
					"description", "", "enc_user_id", user.encUserId, "follow_status", status,
					"follow_status_string", status <= 2 ? "已关注" : "关注", "has_baby",
					user.babybirthday.isEmpty() ? "0" : "1", "location_id", "", "location_name", "", "nickname",
					user.nickname, "point", "0"));
		}
		return obj("total", users.size(), "user_list", list);
	}

	private JSONObject invites() throws JSONException {
		List<Invite> all = new ArrayList<Invite>(me.invites);
		Collections.reverse(all);
		JSONArray list = new JSONArray();
		for (Invite invite : page(all, p("start"), p("limit"), 20)) {
			list.put(obj("album_code", invite.code, "album_title", invite.title, "invite_message", invite.message,
					"status", invite.status));
		}
		return ok(obj("total", all.size(), "list", list));
	}

	/** Stores an invite for a frame code (once per user and code) with the role and message. */
	private JSONObject sendInvite() throws JSONException {
		if (p("album_code").isEmpty() || p("album_title").isEmpty()) {
			return fail("params_error");
		}
		for (Invite invite : me.invites) {
			if (invite.code.equalsIgnoreCase(p("album_code"))) {
				return fail("user_has_send_invite");
			}
		}
		me.invites.add(new Invite(p("album_code"), p("album_title"), p("invite_message")));
		return ok(null);
	}

	// ---------------------------------------------------------------- uploads

	/** Answers with status "0" and upload_result.photo_id; "1501" for a suspended user. */
	private JSONObject uploadPhoto() throws JSONException {
		Object[] file = r.files.get("file");
		if (me.suspended || file == null) {
			return fail(me.suspended ? "1501" : "1503");
		}
		byte[] bytes = (byte[]) file[1];
		Post post = s.addPost(me, false, p("tag_name"), p("description"), p("privacy").equals("close"),
				s.saveFile(bytes, (String) file[0], ".jpg"), bytes);
		JSONObject reply = obj("status", "0");
		reply.put("upload_result", obj("photo_id", "" + post.id, "url", post.url, "width", "" + post.width,
				"height", "" + post.height));
		return reply;
	}

	private JSONObject modifyAvatar() throws JSONException {
		Object[] file = r.files.containsKey("photo") ? r.files.get("photo") : r.files.get("file");
		if (file == null) {
			return fail("upload_failed");
		}
		me.avatarUrl = s.saveFile((byte[]) file[1], (String) file[0], ".jpg");
		return ok(obj("url", me.avatarUrl));
	}

	/** Keeps an image (a video cover) and answers its id, url and size. */
	private JSONObject uploadImage() throws JSONException {
		Object[] file = r.files.get("file");
		if (file == null) {
			return fail("upload_failed");
		}
		byte[] bytes = (byte[]) file[1];
		String url = s.saveFile(bytes, (String) file[0], ".jpg");
		int[] size = Store.imageSize(bytes);
		return ok(obj("id", url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')), "title", "", "url", url,
				"width", "" + size[0], "height", "" + size[1]));
	}

	/** Creates the video post from the file and the cover uploaded before (face_url). */
	private JSONObject uploadVideo() throws JSONException {
		Object[] file = r.files.get("file");
		if (me.suspended || file == null) {
			return fail(me.suspended ? "suspended_user" : "upload_failed");
		}
		byte[] bytes = (byte[]) file[1];
		Post post = s.addPost(me, true, p("tag_name"), p("description"), p("privacy").equals("close"),
				s.saveFile(bytes, (String) file[0], ".mp4"), s.fileOf(p("face_url")));
		post.cover = p("face_url");
		post.videoTime = "" + seconds(bytes);
		return ok(obj("url", post.url, "video_width", "" + post.width, "video_height", "" + post.height,
				"video_time", post.videoTime, "cover", post.cover));
	}

	/** Duration from the mp4 movie header (mvhd), 0 when there is none. */
	private static long seconds(byte[] mp4) {
		for (int i = 4; i + 36 < mp4.length; i++) {
			if (mp4[i] == 'm' && mp4[i + 1] == 'v' && mp4[i + 2] == 'h' && mp4[i + 3] == 'd') {
				boolean wide = mp4[i + 4] == 1;
				long scale = bits(mp4, i + (wide ? 24 : 16), 4);
				return scale == 0 ? 0 : Math.round((double) bits(mp4, i + (wide ? 28 : 20), wide ? 8 : 4) / scale);
			}
		}
		return 0;
	}

	private static long bits(byte[] data, int at, int length) {
		long value = 0;
		for (int i = 0; i < length; i++) {
			value = value << 8 | (data[at + i] & 0xff);
		}
		return value;
	}

	// ---------------------------------------------------------------- push messages

	private JSONObject pushMessages() throws JSONException {
		JSONArray list = new JSONArray();
		int total = 0;
		List<JSONObject> pushes = s.pushes.get(p("key"));
		if (pushes != null) {
			for (JSONObject push : pushes) {
				list.put(push);
				total = Math.max(total, push.getInt("serial_number"));
			}
		}
		return ok(obj("total", total, "list", list));
	}

	// ---------------------------------------------------------------- helpers

	/** The post named by id and type (photo, or video/Mvideo) if the viewer may see it. */
	private Post post(User viewer) {
		Post post = s.post(p("id"), p("type").toLowerCase().endsWith("video"));
		return post == null || (post.privateFlag && post.author != viewer) ? null : post;
	}

	private static List<Post> visible(List<Post> posts, User viewer) {
		List<Post> list = new ArrayList<Post>();
		for (Post post : posts) {
			if (!post.privateFlag || post.author == viewer) {
				list.add(post);
			}
		}
		return list;
	}

	/** Only photos for type photo, only videos for video/Mvideo, everything otherwise. */
	private static List<Post> ofType(List<Post> posts, String type) {
		List<Post> list = new ArrayList<Post>();
		for (Post post : posts) {
			if (type.equals("photo") ? !post.video : !type.toLowerCase().endsWith("video") || post.video) {
				list.add(post);
			}
		}
		return list;
	}

	private JSONArray postList(List<Post> posts) throws JSONException {
		JSONArray list = new JSONArray();
		for (Post post : posts) {
			User author = post.author;
			list.put(obj("id", "" + post.id, "title", post.tag, "content", post.text, "video_time", post.videoTime,
					"video_cover", post.cover, "video_url", post.video ? post.url : "", "pic_middleurl",
					picture(post), "pic_bigurl", picture(post), "width", "" + post.width, "height",
					"" + post.height, "hear_count", "" + post.likes.size(), "comment_count",
					"" + post.comments.size(), "author_encode_id", author.encUserId, "age", age(author), "nickname",
					author.nickname, "head_url", avatar(author), "date_str",
					new SimpleDateFormat("yyyy-MM-dd").format(new Date(post.time)), "data_type",
					post.video ? "video" : "photo"));
		}
		return list;
	}

	private static String picture(Post post) {
		return post.video ? post.cover : post.url;
	}

	/** 1 mutual, 2 the viewer follows the user, 3 the user follows the viewer, 4 neither. */
	private int followStatus(User user) {
		boolean follows = me != null && me.following.containsKey(user);
		boolean followed = me != null && user.following.containsKey(me);
		return follows ? (followed ? 1 : 2) : followed ? 3 : 4;
	}

	private static String avatar(User user) {
		return user.avatarUrl.isEmpty() ? Store.GEN + "avatar_" + user.encUserId + ".png" : user.avatarUrl;
	}

	/** The baby's age from babybirthday (y-m-d): "1岁2个月", "3个月", "5天", "孕期" (before birth) or "". */
	static String age(User user) {
		String[] parts = user.babybirthday.split("-");
		if (parts.length != 3 || !user.babybirthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
			return "";
		}
		Calendar birth = Calendar.getInstance();
		birth.clear();
		birth.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		Calendar now = Calendar.getInstance();
		if (birth.after(now)) {
			return "孕期";
		}
		int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH)
				- birth.get(Calendar.MONTH);
		if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		if (months >= 12) {
			return months / 12 + "岁" + (months % 12 == 0 ? "" : months % 12 + "个月");
		}
		long days = (now.getTimeInMillis() - birth.getTimeInMillis()) / 86400000L + 1;
		return months > 0 ? months + "个月" : days + "天";
	}

	private JSONObject userJson(User u) throws JSONException {
		boolean born = !age(u).isEmpty() && !age(u).equals("孕期");
		return obj("login_string", u.loginString, "cookie", u.cookie, "can_modify_nickname", "1", "enc_user_id",
				u.encUserId, "nickname", u.nickname, "status", u.suspended ? "suspended" : "normal", "email", u.email,
				"email_status", u.email.isEmpty() ? "0" : "1", "gender", "", "avatar_url", avatar(u),
				"avatar_thumb_url", avatar(u), "reg_ts", "" + u.regTime / 1000, "baby_birthday_ts", "",
				"babybirthday", u.babybirthday, "reg_time",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.regTime)), "babyage", age(u),
				"hasbaby", born ? "1" : "0", "babystatus", born ? "born" : age(u).isEmpty() ? "" : "pregnant",
				"babyname", u.babyname, "babygender", u.babygender, "ispregnancy", age(u).equals("孕期") ? "1" : "0");
	}

	/** Page number page (from 1) of limit items (default limit when absent). */
	private static <T> List<T> page(List<T> all, String page, String limit, int defaultLimit) {
		int size = Math.max(1, number(limit, defaultLimit));
		int from = (Math.max(1, number(page, 1)) - 1) * size;
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
	}

	private static int number(String text, int fallback) {
		return text.matches("\\d{1,9}") ? Integer.parseInt(text) : fallback;
	}

	private static JSONObject ok(Object data) throws JSONException {
		JSONObject reply = obj("status", "success", "message", "");
		if (data != null) {
			reply.put("data", data);
		}
		return reply;
	}

	private static JSONObject fail(String status) throws JSONException {
		return obj("status", status, "message", "");
	}

	private static JSONObject obj(Object... pairs) throws JSONException {
		JSONObject object = new JSONObject();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			object.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
		}
		return object;
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
