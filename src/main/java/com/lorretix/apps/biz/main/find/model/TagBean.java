/*
 * Holds one tag or channel as read from the server: id, name, an optional background picture and a
 * type. Values are only stored and read back; nothing is parsed or checked here.
 */
package com.lorretix.apps.biz.main.find.model;

import com.lorretix.apps.comm.model.Base;

/**
 * 标签/频道. Channels carry no type and hot tags no background picture; unset values stay null.
 */
public class TagBean extends Base {
	private static final long serialVersionUID = 1L;
	private String mId = null;
	private String mName = null;
	private String mBgPic = null;
	private String mType = null;

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getBgPic() {
		return mBgPic;
	}

	public void setBgPic(String bgPic) {
		this.mBgPic = bgPic;
	}

	public void setType(String type) {
		this.mType = type;
	}
}
