// Stand-in for the Umeng feedback SDK's agent (not available here): it keeps the user info in memory for each application and has no conversation screen.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

import com.umeng.fb.model.UserInfo;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Feedback entry point. The user info set is what getUserInfo() returns afterwards in the same
 * application; a new application starts with none (null).
 */
public class FeedbackAgent {

	private static final String TAG = "FeedbackAgent";
	private static final Map<Context, UserInfo> USER_INFOS = new WeakHashMap<Context, UserInfo>();

	private final Context application;

	public FeedbackAgent(Context context) {
		application = context.getApplicationContext();
	}

	public UserInfo getUserInfo() {
		synchronized (USER_INFOS) {
			return USER_INFOS.get(application);
		}
	}

	public void setUserInfo(UserInfo info) {
		synchronized (USER_INFOS) {
			USER_INFOS.put(application, info);
		}
	}

	/** There is no conversation screen here; the request is only logged. */
	public void startFeedbackActivity() {
		UserInfo info = getUserInfo();
		Log.i(TAG, "feedback screen asked for, contact " + (info == null ? null : info.getContact()));
	}
}
