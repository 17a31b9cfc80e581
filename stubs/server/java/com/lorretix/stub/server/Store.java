/*
 * Part of the stand-in for the app's backend (see StubServer): everything the server holds, in memory.
 */
package com.lorretix.stub.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Users, posts (photos and videos with their files), likes, comments, follows, photo-frame invites,
 * push messages, captcha and SMS codes, plus the tags, channels and promotion pushes of
 * stubserver/data.json.
 * <p>
 * Test API (every method is synchronized with the request handling):
 * {@link #addUser}, {@link #addPhotoPost}, {@link #follow}, {@link #setSuspended}, {@link #addPush}
 * arrange data that no screen of the app makes; {@link #findUser}, {@link #postsOf}, {@link #unreadCount},
 * {@link #lastCaptcha}, {@link #lastSmsCode} read what the server holds or "sent". The public
 * fields of {@link User}, {@link Post}, {@link Comment} and {@link Invite} may be read.
 */
public final class Store {

	/** Base of the URLs of uploaded files. */
	public static final String FILES = "http://upload.sampleapp.example/files/";
	/** Base of the URLs of generated pictures (default avatars, tag backgrounds). */
	static final String GEN = "http://upload.sampleapp.example/gen/";

	public static final class User {
		public final int id;
		public final String encUserId;
		public final String loginString;
		public String cookie = "";
		public String nickname;
		public String email = "";
		public String phone = "";
		public String password;
		public String thirdKey = "";
		/** Uploaded avatar URL, empty for the generated one. */
		public String avatarUrl = "";
		public String babyname = "";
		public String babybirthday = "";
		public String babygender = "";
		public boolean suspended;
		public final long regTime = System.currentTimeMillis();
		/** Users this one follows, with the time of following, oldest first. */
		public final Map<User, Long> following = new LinkedHashMap<User, Long>();
		public final List<Invite> invites = new ArrayList<Invite>();

		User(int id, String nickname, String password) {
			this.id = id;
			this.encUserId = "u" + id + randomHex(6);
			this.loginString = randomHex(32);
			this.nickname = nickname;
			this.password = password;
		}
	}

	public static final class Post {
		public final int id;
		public final User author;
		public final boolean video;
		public final String tag;
		public final String text;
		public final boolean privateFlag;
		/** The photo or video file. */
		public final String url;
		/** The video cover; empty for photos. */
		public String cover = "";
		public int width;
		public int height;
		public String videoTime = "";
		public final long time = System.currentTimeMillis();
		public final Set<User> likes = new LinkedHashSet<User>();
		public final List<Comment> comments = new ArrayList<Comment>();

		Post(int id, User author, boolean video, String tag, String text, boolean privateFlag, String url) {
			this.id = id;
			this.author = author;
			this.video = video;
			this.tag = tag;
			this.text = text;
			this.privateFlag = privateFlag;
			this.url = url;
		}
	}

	public static final class Comment {
		public final int id;
		public final Post post;
		public final User author;
		public final String content;
		public final Comment parent;
		public final long time = System.currentTimeMillis();
		/** Whether the post's owner has fetched it with getMsgList. */
		public boolean read;

		Comment(int id, Post post, User author, String content, Comment parent) {
			this.id = id;
			this.post = post;
			this.author = author;
			this.content = content;
			this.parent = parent;
		}
	}

	public static final class Invite {
		public final String code;
		public final String title;
		public final String message;
		/** 0 refused, 1 agreed, 2 waiting (the frame has not answered yet). */
		public int status = 2;

		Invite(String code, String title, String message) {
			this.code = code;
			this.title = title;
			this.message = message;
		}
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	final List<User> users = new ArrayList<User>();
	/** Oldest first. */
	final List<Post> posts = new ArrayList<Post>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Map<String, List<JSONObject>> pushes = new HashMap<String, List<JSONObject>>();
	final Map<String, String> captchas = new HashMap<String, String>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, String> sentCaptchas = new HashMap<String, String>();
	private final Map<String, String> sentSmsCodes = new HashMap<String, String>();
	/** The data file: tags, channels, pushes. */
	JSONObject data;
	private int userSeq;
	private int postSeq;
	private int commentSeq;
	private int fileSeq;
	/** The last push serial number given; serials rise across all keys (they are notification ids). */
	private int lastSerial;

	Store() {
		reset();
	}

	/** Empties the store and reloads the data file. */
	synchronized void reset() {
		users.clear();
		posts.clear();
		files.clear();
		pushes.clear();
		captchas.clear();
		smsCodes.clear();
		sentCaptchas.clear();
		sentSmsCodes.clear();
		userSeq = postSeq = commentSeq = fileSeq = lastSerial = 0;
		try {
			InputStream in = Store.class.getClassLoader().getResourceAsStream("stubserver/data.json");
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			in.close();
			JSONArray list = data.getJSONArray("pushes");
			for (int i = 0; i < list.length(); i++) {
				JSONObject push = list.getJSONObject(i);
				List<String> pairs = new ArrayList<String>();
				for (Iterator<String> keys = push.keys(); keys.hasNext();) {
					String key = keys.next();
					pairs.add(key);
					pairs.add(push.getString(key));
				}
				addPush(push.getString("key"), push.getString("alert"), pairs.toArray(new String[0]));
			}
		} catch (Exception e) {
			throw new IllegalStateException("stubserver/data.json", e);
		}
	}

	// ---------------------------------------------------------------- test API

	/** A user registered by e-mail. */
	public synchronized User addUser(String nickname, String email, String password) {
		User user = new User(++userSeq, nickname, password);
		user.email = email == null ? "" : email;
		users.add(user);
		return user;
	}

	/** A photo post with a generated picture as its file. */
	public synchronized Post addPhotoPost(User author, String tag, String text, boolean privateFlag) {
		byte[] png = png(Math.abs((tag + text).hashCode()), 120, 90);
		return addPost(author, false, tag, text, privateFlag, saveFile(png, "photo.png", ".png"), png);
	}

	public synchronized void follow(User from, User to) {
		if (from != to && !from.following.containsKey(to)) {
			from.following.put(to, System.currentTimeMillis());
		}
	}

	public synchronized void setSuspended(User user, boolean suspended) {
		user.suspended = suspended;
	}

	/**
	 * Adds a push message under key. nameValues are further fields of the message (explore_page,
	 * channel_id, tab, u, entity_id, ...). Returns its serial number (epoch seconds, rising across
	 * all keys, so that no two messages share one).
	 */
	public synchronized int addPush(String key, String alert, String... nameValues) {
		List<JSONObject> list = pushes.get(key);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			pushes.put(key, list);
		}
		int serial = Math.max((int) (System.currentTimeMillis() / 1000), lastSerial + 1);
		lastSerial = serial;
		try {
			JSONObject push = new JSONObject();
			for (String name : new String[] { "entity_id", "entity_type", "explore_page", "channel_id",
					"channel_name", "tag_id", "tag_name", "tab", "u" }) {
				push.put(name, "");
			}
			for (int i = 0; i + 1 < nameValues.length; i += 2) {
				push.put(nameValues[i], nameValues[i + 1]);
			}
			push.remove("key");
			push.put("serial_number", serial);
			push.put("alert", alert);
			list.add(push);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return serial;
	}

	/** The user with this enc_user_id, or null. */
	public synchronized User findUser(String encUserId) {
		for (User user : users) {
			if (user.encUserId.equals(encUserId)) {
				return user;
			}
		}
		return null;
	}

	/** The user's posts, newest first. */
	public synchronized List<Post> postsOf(User user) {
		List<Post> list = new ArrayList<Post>();
		for (Post post : posts) {
			if (post.author == user) {
				list.add(0, post);
			}
		}
		return list;
	}

	/** Comments of others on the user's posts not yet fetched with getMsgList. */
	public synchronized int unreadCount(User user) {
		return received(user, true).size();
	}

	/** The captcha text last shown for the phone number, or null. */
	public synchronized String lastCaptcha(String phone) {
		return sentCaptchas.get(phone);
	}

	/** The SMS code last "sent" to the phone number, or null. */
	public synchronized String lastSmsCode(String phone) {
		return sentSmsCodes.get(phone);
	}

	// ---------------------------------------------------------------- used by Api

	User byLogin(String loginString) {
		for (User user : users) {
			if (user.loginString.equals(loginString)) {
				return user;
			}
		}
		return null;
	}

	/** First user for whom the field chosen by which ("email", "phone", "nickname", "third") equals value. */
	User by(String which, String value) {
		for (User user : users) {
			String field = which.equals("email") ? user.email : which.equals("phone") ? user.phone
					: which.equals("nickname") ? user.nickname : user.thirdKey;
			if (value.length() > 0 && field.equalsIgnoreCase(value)) {
				return user;
			}
		}
		return null;
	}

	/** Starts a login: a new cookie for the user. */
	User login(User user) {
		user.cookie = randomHex(24);
		return user;
	}

	String newCaptcha(String phone) {
		String code = randomDigits(4);
		captchas.put(phone, code);
		sentCaptchas.put(phone, code);
		return code;
	}

	String newSmsCode(String phone) {
		String code = randomDigits(6);
		smsCodes.put(phone, code);
		sentSmsCodes.put(phone, code);
		return code;
	}

	Post addPost(User author, boolean video, String tag, String text, boolean privateFlag, String url, byte[] picture) {
		Post post = new Post(++postSeq, author, video, tag, text, privateFlag, url);
		int[] size = imageSize(picture);
		post.width = size[0];
		post.height = size[1];
		posts.add(post);
		return post;
	}

	Post post(String id, boolean video) {
		for (Post post : posts) {
			if (String.valueOf(post.id).equals(id) && post.video == video) {
				return post;
			}
		}
		return null;
	}

	Comment addComment(Post post, User author, String content, Comment parent) {
		Comment comment = new Comment(++commentSeq, post, author, content, parent);
		comment.read = author == post.author;
		post.comments.add(comment);
		return comment;
	}

	/** Comments of others on the user's posts (only the unread ones if unreadOnly), newest first. */
	List<Comment> received(User user, boolean unreadOnly) {
		List<Comment> list = new ArrayList<Comment>();
		for (Post post : posts) {
			for (Comment comment : post.comments) {
				if (post.author == user && comment.author != user && !(unreadOnly && comment.read)) {
					list.add(comment);
				}
			}
		}
		Collections.sort(list, (a, b) -> b.id - a.id);
		return list;
	}

	List<User> fansOf(User user) {
		List<User> fans = new ArrayList<User>();
		for (User other : users) {
			if (other.following.containsKey(user)) {
				fans.add(other);
			}
		}
		Collections.sort(fans, (a, b) -> Long.compare(b.following.get(user), a.following.get(user)));
		return fans;
	}

	/** Keeps the bytes and returns the URL under which they are served. */
	String saveFile(byte[] bytes, String fileName, String defaultExtension) {
		String extension = defaultExtension;
		if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') {
			extension = ".png";
		} else if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
			extension = ".jpg";
		} else if (fileName != null && fileName.matches(".*\\.[A-Za-z0-9]{1,5}")) {
			extension = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
		}
		String name = (++fileSeq) + extension;
		files.put(name, bytes);
		return FILES + name;
	}

	/** The bytes of one of our file URLs, or null. */
	public byte[] fileOf(String url) {
		return url != null && url.startsWith(FILES) ? files.get(url.substring(FILES.length())) : null;
	}

	// ---------------------------------------------------------------- pictures

	/** Width and height of an image, {0, 0} when the bytes are none. */
	static int[] imageSize(byte[] bytes) {
		try {
			BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
			if (image != null) {
				return new int[] { image.getWidth(), image.getHeight() };
			}
		} catch (IOException e) {
			// not an image
		}
		return new int[] { 0, 0 };
	}

	/** A solid picture in a colour drawn from seed. */
	static byte[] png(int seed, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int rgb = 0x404040 | (seed & 0xbfbfbf);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		return encode(image);
	}

	/** Cells of a 3x5 digit font, row by row. */
	private static final String[] DIGITS = { "111101101101111", "010110010010111", "111001111100111",
			"111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
			"111101111101111", "111101111001111" };

	/** The captcha digits drawn dark on light, 6 pixels per font cell. */
	static byte[] captchaPng(String digits) {
		int cell = 6;
		BufferedImage image = new BufferedImage(digits.length() * 4 * cell + 2 * cell, 7 * cell,
				BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int col = x / cell - 1, row = y / cell - 1;
				boolean on = false;
				if (col >= 0 && row >= 0 && row < 5 && col / 4 < digits.length() && col % 4 < 3) {
					on = DIGITS[digits.charAt(col / 4) - '0'].charAt(row * 3 + col % 4) == '1';
				}
				image.setRGB(x, y, on ? 0x202060 : 0xf0f0e0);
			}
		}
		return encode(image);
	}

	private static byte[] encode(BufferedImage image) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String randomHex(int length) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < length) {
			sb.append(Integer.toHexString(RANDOM.nextInt(16)));
		}
		return sb.toString();
	}

	private static String randomDigits(int length) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < length) {
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}
}
