/*
 * Holds one album invitation: its code, its title and its bind status, and turns the status into
 * display text.
 */
package com.lorretix.apps.biz.personal.model;

import android.content.Context;

import com.lorretix.apps.comm.model.Base;
import com.lorretix.apps.home.R;

public class AlbumBean extends Base {
	
	private static final long serialVersionUID = -1488669078686050474L;
	
	/**
	 * These codes are read from the reply's status field. REFUSE is also the default for a new
	 * bean and for a reply that lacks a status.
	 */
	public static final int BIND_STATUS_REFUSE = 0; 
	public static final int BIND_STATUS_AGREE = 1;
	public static final int BIND_STATUS_WAITTING = 2;
	
	private String mId = null;
	private String mRole = null;
	private int mBindStatus = BIND_STATUS_REFUSE;
	
	public String getId() {
		return mId;
	}
	public void setId(String mId) {
		this.mId = mId;
	}
	public String getRole() {
		return mRole;
	}
	public void setRole(String mRole) {
		this.mRole = mRole;
	}
	
	public int getBindStatus() {
		return mBindStatus;
	}
	public void setBindStatus(int mBindStatus) {
		this.mBindStatus = mBindStatus;
	}
	
	/**
	 * Any code outside 0 to 2, for example 5, falls to the default branch and shows the agree
	 * text. context must be non-null.
	 */
	public String getBindStatusString(Context context) {
		String str = "";
		switch(mBindStatus) {
			case BIND_STATUS_REFUSE :
				str = context.getString(R.string.bind_status_refuse);
				break;
			case BIND_STATUS_AGREE:
				str = context.getString(R.string.bind_status_agree);
				break;
			case BIND_STATUS_WAITTING:
				str = context.getString(R.string.bind_status_waitting);
				break;
			default : str = context.getString(R.string.bind_status_agree);
		}
		return str;
	}
	
}
