// Stand-in for the Umeng social SDK's SMS share content (not available here).
package com.umeng.socialize.media;

/**
 * Content shared to SMS.
 */
public class SmsShareContent extends BaseShareContent {
}
