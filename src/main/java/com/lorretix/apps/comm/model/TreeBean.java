/*
 * A serializable value holder for one feed post: private string fields with getters and setters
 * and no logic, filled by whatever code parses the server reply. Every value, counts and picture
 * sizes included, stays text. A caller that needs a number must parse it and must handle empty,
 * null or non-numeric text itself.
 */
package com.lorretix.apps.comm.model;

/**
 * One post of a feed (photo or video) with its author and counts. All values are strings as the
 * server sends them.
 */
public class TreeBean extends Base {
	/**
	 * Fixed so that serialized instances stay readable while the class changes compatibly;
	 * changing it makes earlier serialized forms fail to read with InvalidClassException.
	 */
	private static final long serialVersionUID = 6527519350392810347L;

	private String id;
	private String title;
	private String content;
	private String videoTime;
	private String videoCover;
	private String videoUrl;
	private String picMiddleUrl;
	private String picBigUrl;
	private String width;
	private String height;
	/**
	 * Kept as the server's text, for example "12". getHearCount returns it unchanged, so it is
	 * null until set.
	 */
	private String hearCount;
	private String commentCount;
	private String authorEncodeId;
	private String age;
	private String nickname;
	/**
	 * The field name has an underscore, so its accessors are getHead_url and setHead_url.
	 */
	private String head_url;
	private String dateStr;
	/**
	 * Stored as given; nothing here checks that the value is one of the two documented types.
	 */
	private String dataType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
	}

	public String getVideoCover() {
		return videoCover;
	}

	public void setVideoCover(String videoCover) {
		this.videoCover = videoCover;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPicMiddleUrl() {
		return picMiddleUrl;
	}

	public void setPicMiddleUrl(String picMiddleUrl) {
		this.picMiddleUrl = picMiddleUrl;
	}

	public String getPicBigUrl() {
		return picBigUrl;
	}

	public void setPicBigUrl(String picBigUrl) {
		this.picBigUrl = picBigUrl;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/** Number of likes. */
	public String getHearCount() {
		return hearCount;
	}

	public void setHearCount(String hearCount) {
		this.hearCount = hearCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getAuthorEncodeId() {
		return authorEncodeId;
	}

	public void setAuthorEncodeId(String authorEncodeId) {
		this.authorEncodeId = authorEncodeId;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/** Author's avatar URL. */
	public String getHead_url() {
		return head_url;
	}

	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}

	/** Date as "yyyy-MM-dd". */
	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	/** "photo" or "video". */
	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
