/*
 * Splash screen that restores the cookie when needed, starts the push service, shows its layout
 * and records the open time. One second later it routes to the guide, login or main screen. A
 * delayed handler message links onCreate to that routing, and onDestroy removes it. Routing reads
 * preferences: version_code decides the guide, login_string decides login versus main.
 */
package com.lorretix.apps.biz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorretix.apps.biz.guide.GuideActivity;
import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.push.LorretixPushService;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.biz.user.util.UserUtil;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.home.R;

/**
 * 
 * ClassName: WelcomeActivity <br/>
 * Function: (欢迎界面). <br/>
 * 
 */
public class WelcomeActivity extends LorretixActivity {
	/**
	 * Runs once, one second after onCreate, and routes to the next screen, unless the screen was
	 * destroyed before.
	 */
	private Handler hander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			WelcomeActivity.this.finish();
			try {
				// A non-zero start_login extra broadcasts the exit action to screens listening for
				// it; without the extra the default 0 skips the broadcast.
				if (WelcomeActivity.this.getIntent().getIntExtra("start_login", 0) != 0){
					Intent broadCastIntent = new Intent();
					broadCastIntent.setAction("com.lorretix.apps.home.exit");
					WelcomeActivity.this.sendBroadcast(broadCastIntent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 版本变化时先进入引导页，否则按登录状态跳转
			String currentVersionCode = LorretixUtil.getAppVersionCode(mContext);
			String lastVersionCode = SharedPreferencesUtil.getStringValue(mContext, "version_code");
			// A stored code that differs from the current one stores the new code and opens the
			// guide, so the guide shows once per version code.
			if (!currentVersionCode.equals(lastVersionCode)) {
				SharedPreferencesUtil.setValue(mContext, "version_code", currentVersionCode);
				startActivity(new Intent(mContext, GuideActivity.class));
			} else {
				// An empty saved login string means no session, so login opens; otherwise the main
				// screen does.
				if (TextUtils.isEmpty(SharedPreferencesUtil.getStringValue(mContext, "login_string"))) {
					startActivity(new Intent(mContext, LoginActivity.class));
				} else {
					MainActivity.launch(mContext);
				}
			}
			WelcomeActivity.this.finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String cookie = SharedPreferencesUtil.getStringValue(this, "cookie");
		String login_string = getLoginString();
		// The cookie is rebuilt from the login string only when a login exists but no cookie is
		// stored.
		if (!TextUtils.isEmpty(login_string) && TextUtils.isEmpty(cookie)) {
			UserUtil.initCookie(this, login_string);
		}
		LorretixPushService.getInstance(this, false).startMessageService();
		setContentView(R.layout.welcome_activity);

		SharedPreferencesUtil.setValue(this, "open_app_ts", System.currentTimeMillis());
		// The one-second delay is the splash duration.
		hander.sendMessageDelayed(new Message(), 1 * 1000);
		// 统计应用启动
		StatisticsUtil.onEvent(this, "app_start");
	}

	@Override
	protected void onDestroy() {
		// A user who leaves within the second is not sent on to the next screen.
		hander.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


}
