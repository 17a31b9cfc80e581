// Stand-in for the Umeng social SDK's WeChat timeline share content (not available here).
package com.umeng.socialize.media;

/**
 * Content shared to WeChat timeline.
 */
public class CircleShareContent extends BaseShareContent {
}
