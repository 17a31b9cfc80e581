// Stand-in for the Umeng social SDK's QZone share content (not available here).
package com.umeng.socialize.media;

/**
 * Content shared to QZone.
 */
public class QZoneShareContent extends BaseShareContent {
}
