// Stand-in for the Umeng social SDK's QQ share content (not available here).
package com.umeng.socialize.media;

/**
 * Content shared to QQ.
 */
public class QQShareContent extends BaseShareContent {
}
