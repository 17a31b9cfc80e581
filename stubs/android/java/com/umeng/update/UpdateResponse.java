// Stand-in for the Umeng update SDK's update description (not available here): the stand-in never has a newer version, so none is made.
package com.umeng.update;

/**
 * A newer version on offer, passed on to UmengUpdateAgent.showUpdateDialog.
 */
public class UpdateResponse {
}
