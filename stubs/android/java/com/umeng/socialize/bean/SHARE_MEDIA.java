// Stand-in for the Umeng social SDK's platform list (not available here).
package com.umeng.socialize.bean;

/**
 * Platforms the app shares to or signs in with.
 */
public enum SHARE_MEDIA {
	/**
	 * The Umeng SDK also lists others, such as DOUBAN and RENREN.
	 */
	SINA, TENCENT, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, SMS
}
