// Stand-in for the Umeng update SDK's listener (not available here).
package com.umeng.update;

/**
 * Answer of UmengUpdateAgent.update: status 0 has update, 1 no update, 2 no wifi, 3 timeout.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
