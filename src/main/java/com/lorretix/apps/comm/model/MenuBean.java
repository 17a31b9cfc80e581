/*
 * Pairs an image id with a text id, both public ints set by the constructor.
 */
package com.lorretix.apps.comm.model;

public class MenuBean extends Base {
	private static final long serialVersionUID = -7307025465601525400L;
	
	public MenuBean(int imageId, int textId) {
		super();
		this.mImageId = imageId;
		this.mTextId = textId;
		
	}
	public int mImageId = 0;
	public int mTextId = 0;
}
