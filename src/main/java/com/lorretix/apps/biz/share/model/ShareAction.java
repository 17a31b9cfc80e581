/*
 * Describes one share target: its display name, numeric platform id, icon resource ids, icon names
 * and a text size.
 */
package com.lorretix.apps.biz.share.model;

import com.lorretix.apps.comm.model.Base;

public class ShareAction extends Base {
	private static final long serialVersionUID = 1L;
	
	public String platformName;
	public int platformID;
	
	public int normalResId;
	public int focusResId;
	
	public String normal;
	public String focus;
	
	public float textSize = 17;
}
