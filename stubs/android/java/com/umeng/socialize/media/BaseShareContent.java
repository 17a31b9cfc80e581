// Stand-in for the Umeng social SDK's per-platform share content (not available here): the common part of the contents below.
package com.umeng.socialize.media;

/**
 * Text, image, title and target address shared to one platform.
 */
public abstract class BaseShareContent {

	private String shareContent;
	private UMImage shareImage;
	private String title;
	private String targetUrl;

	public void setShareContent(String content) {
		shareContent = content;
	}

	/** The text to share. */
	public String getShareContent() {
		return shareContent;
	}

	/**
	 * Image, title and address are kept but never read here; the Umeng SDK sends them with the
	 * share.
	 */
	public void setShareImage(UMImage image) {
		shareImage = image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
