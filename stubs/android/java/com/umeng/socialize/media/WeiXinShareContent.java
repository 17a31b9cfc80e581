// Stand-in for the Umeng social SDK's WeChat chat share content (not available here).
package com.umeng.socialize.media;

/**
 * Content shared to WeChat chat.
 */
public class WeiXinShareContent extends BaseShareContent {
}
