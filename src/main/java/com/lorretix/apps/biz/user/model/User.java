/*
 * Bean for the account that the login and register calls return, built only by parse. Every field
 * is a public string, timestamps, flags and ages included, so numbers and booleans from the server
 * arrive as their text and are compared as strings.
 */
package com.lorretix.apps.biz.user.model;

import com.lorretix.apps.comm.model.Base;
import com.lorretix.apps.comm.tools.JsonParserTolls;

import org.json.JSONObject;

/**
 * 登录用户. Each field has the name of its key in the server's user object and in the
 * preferences UserUtil.saveUserInfo writes; every value is a string and a missing key gives "".
 */
public class User extends Base {
	private static final long serialVersionUID = 1L;

	public String login_string = "";
	public String cookie = "";
	public String can_modify_nickname = "";
	public String enc_user_id = "";
	public String nickname = "";
	/**
	 * "normal" or "suspended".
	 */
	public String status = "";
	public String email = "";
	public String email_status = "";
	public String gender = "";
	public String avatar_url = "";
	public String avatar_thumb_url = "";
	/**
	 * reg_ts and reg_time are read as two separate keys, each kept as given.
	 */
	public String reg_ts = "";
	/**
	 * baby_birthday_ts and babybirthday also come as separate keys; neither is derived from the
	 * other.
	 */
	public String baby_birthday_ts = "";
	public String babybirthday = "";
	public String reg_time = "";
	public String babyage = "";
	public String hasbaby = "";
	public String babystatus = "";
	public String babyname = "";
	public String babygender = "";
	public String ispregnancy = "";

	/**
	 * Reads a user from the flat object the login and register calls return under "data".
	 * Only builds the bean; saving it is left to UserUtil.saveUserInfo.
	 */
	public static User parse(JSONObject json) {
		// Each field is read by a key equal to its own name. A key absent from the object gives a
		// blank field rather than an error, so a partial object still yields a User.
		// UserController.post calls this only when data is non-null.
		User user = new User();
		user.login_string = JsonParserTolls.getStr(json, "login_string");
		user.cookie = JsonParserTolls.getStr(json, "cookie");
		user.can_modify_nickname = JsonParserTolls.getStr(json, "can_modify_nickname");
		user.enc_user_id = JsonParserTolls.getStr(json, "enc_user_id");
		user.nickname = JsonParserTolls.getStr(json, "nickname");
		user.status = JsonParserTolls.getStr(json, "status");
		user.email = JsonParserTolls.getStr(json, "email");
		user.email_status = JsonParserTolls.getStr(json, "email_status");
		user.gender = JsonParserTolls.getStr(json, "gender");
		user.avatar_url = JsonParserTolls.getStr(json, "avatar_url");
		user.avatar_thumb_url = JsonParserTolls.getStr(json, "avatar_thumb_url");
		user.reg_ts = JsonParserTolls.getStr(json, "reg_ts");
		user.baby_birthday_ts = JsonParserTolls.getStr(json, "baby_birthday_ts");
		user.babybirthday = JsonParserTolls.getStr(json, "babybirthday");
		user.reg_time = JsonParserTolls.getStr(json, "reg_time");
		user.babyage = JsonParserTolls.getStr(json, "babyage");
		user.hasbaby = JsonParserTolls.getStr(json, "hasbaby");
		user.babystatus = JsonParserTolls.getStr(json, "babystatus");
		user.babyname = JsonParserTolls.getStr(json, "babyname");
		user.babygender = JsonParserTolls.getStr(json, "babygender");
		user.ispregnancy = JsonParserTolls.getStr(json, "ispregnancy");
		return user;
	}
}
