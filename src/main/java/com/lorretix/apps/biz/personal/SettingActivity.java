/*
 * Settings screen with rows for version check, sharing, feedback, terms, about and a login/logout
 * button. onCreate labels that button by login state and starts an update check whose listener
 * shows either a new-version marker or a latest-version label. onClick routes each row by view id
 * to its action. checkVersionUpdate and goUMengFeedback are static and need only a context.
 */
package com.lorretix.apps.biz.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorretix.apps.biz.about.AboutActivity;
import com.lorretix.apps.biz.share.ShareActivity;
import com.lorretix.apps.biz.share.model.ShareInfo;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.bitmap.policy.LorretixSDBitmapCachePolicy;
import com.lorretix.apps.comm.bitmap.policy.SizeUnit;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 个人资料-设置</p>
 *
 */
public class SettingActivity extends LorretixTitleAcitivty {

	private LorretixBitmapCache bitmapCache;
	private Button loginOrLogoutBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bitmapCache = LorretixBitmapCache.create(this);
		
		initUI();
		// The label is chosen once in onCreate from the login state at that time.
		if (!isLogin()) {
			loginOrLogoutBtn.setText("登录");
		} else {
			loginOrLogoutBtn.setText("退出当前帐号");
		}
		
		initUpdate();
	}
	
	private void initUpdate() {
		UmengUpdateAgent.update(mContext);
		// With auto popup turned off, the listener below decides what is shown for each status.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				// Status 0 shows the new-version marker and status 1 the latest-version label. Any
				// other status leaves both hidden.
				switch (updateStatus) {
				case 0: // has update
					findViewById(R.id.verson_img).setVisibility(View.VISIBLE);
					break;
				case 1: // has no update
					findViewById(R.id.lastest_tv).setVisibility(View.VISIBLE);
					break;
				}
			}
		});
	}
	
	private void initUI(){
		loginOrLogoutBtn = (Button)findViewById(R.id.login_or_logout);
		// Each row uses this activity as its click listener, and onClick tells them apart by view
		// id.
		findViewById(R.id.checkVersion).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.clause).setOnClickListener(this);
		findViewById(R.id.about).setOnClickListener(this);
		loginOrLogoutBtn.setOnClickListener(this);
	}

	@Override
	public String getTitleString() {
		return getString(R.string.setup);
	}

	@Override
	public int getBodyView() {
		return R.layout.setting_activity;
	}

	@Override
	public void onClick(View v) {
		// Calling super first lets the base class handle its own clicks before the switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.checkVersion:
			checkVersionUpdate(this,true);
			break;
		case R.id.share:
			ShareInfo shareInfo = new ShareInfo();
			// The share text is the invite string resource followed by a fixed address.
			shareInfo.content = getResources().getString(R.string.invite_content) + "http://r.parenthub.example/f44fyo";
			ShareActivity.launch(this,null,shareInfo,"app");
			break;
		case R.id.feedback:
			goUMengFeedback(mContext);
			break;
		case R.id.clause:
			LorretixWebviewActivity.launch(this, UrlConstants.CLAUSE, "使用条款");
			break;
		case R.id.about:
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.login_or_logout:
			if (isLogin()) {
				// When logged in, this asks for confirmation before logging out. Otherwise it
				// opens the login screen with the flag the login screen reads to return here.
				LorretixUtil.exitApp(this, "确定注销此帐号？", true, true);
			} else {
				final Intent loginIntent = new Intent(mContext, LoginActivity.class);
				loginIntent.putExtra(LoginActivity.BUNDLE_RETURN, true);
				// The request code 1 goes with the intent, so a result can come back to this
				// screen.
				LorretixUtil.launch(mContext, loginIntent, true, 1);
			}
			break;
		}
	}
	
	/**
	 * 版本更新策略
	 * @param mContext
	 * @param isShowMsg 是否显示提示信息
	 */
	public static void checkVersionUpdate(final Context mContext,final boolean isShowMsg) {
		// checkVersionUpdate sets its own listener through the same static setter used in
		// initUpdate.
		UmengUpdateAgent.update(mContext);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Only status 0 shows a dialog regardless of isShowMsg. Statuses 1 to 3 give
				// feedback only when isShowMsg is true, so a call with false and no update shows
				// nothing.
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
					break;
				case 1: // has no update
					if (isShowMsg) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
						dialog.setIcon(R.drawable.ic_launcher);
						// The dialog title ends with the installed version name.
						dialog.setTitle("正在使用最新版本" + LorretixUtil.getAppVersionName(mContext));
						dialog.setPositiveButton("确定", null);
						dialog.show();
					}
					break;
				case 2: // none wifi
					if (isShowMsg) {
						Toast.makeText(mContext, "没有wifi连接， 只在wifi下更新",Toast.LENGTH_SHORT).show();
					}
					break;
				case 3: // time out
					if (isShowMsg) {
						Toast.makeText(mContext, "超时,请重试", Toast.LENGTH_SHORT).show();
					}
					
					break;
				}
			}
		});
	}

	/**
	 * 清除缓存提示框
	 */
	private void showCleanCacheDialog() {
		UIHelper.showAlertDialog(mContext, "清除缓存",
				"是否清除缓存", null, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						bitmapCache.clearAllCache(mContext,
								new LorretixSDBitmapCachePolicy.CacheClearListener() {

									@Override
									public void clearSuccess() {
										Message msg = new Message();
										myHandler.sendMessage(msg);
										bitmapCache.release();

									}

									@Override
									public void clearFail() {
										LorretixLog.d("手动清理缓存失败");
									}
								});
					}
				}, "取消", null);
	}

	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			float mb = bitmapCache.getAllCacheSize(mContext, SizeUnit.MB, 2);
			UIHelper.ToastMessage(mContext, "清缓存   " + mb + "MB");


		}

	};

	public static void goUMengFeedback(Context mContext){
		FeedbackAgent agent = new FeedbackAgent(mContext);
		UserInfo info = agent.getUserInfo();
        // A missing user info or contact map is replaced with a new empty one, so the put calls
        // below always have a map to write to.
        if (info == null) {
            info = new UserInfo();
        }
        Map<String, String> contact = info.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }

        //用户ID
        String userid = SharedPreferencesUtil.getStringValue(mContext,"enc_user_id","");
        if(!TextUtils.isEmpty(userid)){
        	contact.put("userId", userid);
        }
        //用户昵称
        String nickname = SharedPreferencesUtil.getStringValue(mContext,"nickname","");
        if(!TextUtils.isEmpty(nickname)){
        	contact.put("nickname", nickname);
        }

        // The updated contact map is written back to the agent before the feedback screen opens.
        info.setContact(contact);
        agent.setUserInfo(info);
        agent.startFeedbackActivity();
	}

}
