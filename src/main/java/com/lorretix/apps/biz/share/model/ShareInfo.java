/*
 * Carries the content of one share, such as texts, links, image bytes and a local path, so that it
 * can pass through a Parcel. A Parcel is read back by position, so writeToParcel and
 * createFromParcel must list the fields in the same order, and a new field has to go in at the
 * same place in both.
 */
package com.lorretix.apps.biz.share.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
	public String title;
	public String description;
	public String content;
	public byte[] thumbData;
	public byte[] imageData;
	public String linkUrl;
	public String imageUrl;
	public String imageNativePath;
	public Bitmap bitmapShare; //分享分享中的大图bitmap
	
	public boolean useNew = false; //title 和 content用他们的格式
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(content);
		dest.writeByteArray(thumbData);
		dest.writeByteArray(imageData);
		dest.writeString(linkUrl);
		dest.writeString(imageUrl);
		dest.writeString(imageNativePath);
		dest.writeInt(useNew ? 1 : 0);
	}
	
	 public static final Parcelable.Creator<ShareInfo> CREATOR = new Parcelable.Creator<ShareInfo>() {
			public ShareInfo[] newArray(int size) {
				return new ShareInfo[size];
			}
			// bitmapShare is never written or read, so it is null on every copy built here.
			public ShareInfo createFromParcel(Parcel source) {
				ShareInfo shareInfo = new ShareInfo();
	        	shareInfo.title = source.readString();
	        	shareInfo.description = source.readString();
	        	shareInfo.content = source.readString();
	        	// createByteArray pairs with writeByteArray and returns null for an array that was
	        	// written as null.
	        	shareInfo.thumbData = source.createByteArray();
	        	shareInfo.imageData = source.createByteArray();
	        	shareInfo.linkUrl = source.readString();
	        	shareInfo.imageUrl = source.readString();
	        	shareInfo.imageNativePath = source.readString();
	        	shareInfo.useNew = (source.readInt() == 1);
	            return shareInfo;
			}
	 };
}
