/*
 * Holds one local photo's file path and whether it has already been sent to the server; both
 * values are plain fields read and written through getters and setters with no checks, starting as
 * null and false.
 */
package com.lorretix.apps.biz.upload.model;

import com.lorretix.apps.comm.model.Base;

/**
 * 本地照片信息
 */
public class UploadPhotoInfo extends Base {

	private static final long serialVersionUID = 8245042231160989468L;
	
	//存储地址
	private String mFilePath = null;
	//是否上传到服务器
	private boolean mIsUploaded = false;
	
	/**
	 * 获取照片地址
	 * @return
	 */
	public String getFilePath() {
		return mFilePath;
	}
	/**
	 * 设置照片地址
	 * @param mFilePath
	 */
	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}
	/**
	 * 是否已经上传
	 * @return
	 */
	public boolean isUploaded() {
		return mIsUploaded;
	}
	/**
	 * 设置是否已经上传
	 * @param mIsUploaded
	 */
	public void setUploaded(boolean mIsUploaded) {
		this.mIsUploaded = mIsUploaded;
	}
	
}
