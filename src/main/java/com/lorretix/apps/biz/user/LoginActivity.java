/*
 * Login screen that signs a user in either with an account and password or through QQ zone or Sina
 * authorization. Account login checks the input, classifies it as email or phone number and runs
 * LoginTask, which calls UserController.newlogin. Third-party login runs OAuth through the app's
 * social service; the callback stores uid, token and type in fields and starts ThirdLoginTask,
 * which calls UserController.thirdPartForceLogin. Both paths save the returned User. Account login
 * then finishes with RESULT_OK when started with BUNDLE_RETURN, otherwise it opens MainActivity
 * and closes other activities, which is all the third-party path ever does.
 */
package com.lorretix.apps.biz.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.user.ctr.UserController;
import com.lorretix.apps.biz.user.model.User;
import com.lorretix.apps.biz.user.util.UserUtil;
import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.ExceptionUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CleanEditText;
import com.lorretix.apps.home.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class LoginActivity extends LorretixTitleAcitivty implements
		View.OnKeyListener {

	private String openId;
	private String uid;
	private String token;
	private String type;
	/**
	 * Set by login() to "email" or "phone_number" just before LoginTask starts.
	 */
	private String numType = "";
	/**
	 * Boolean Intent extra; when true, a successful account login finishes with RESULT_OK instead
	 * of opening the main screen.
	 */
	public final static String BUNDLE_RETURN = "return";
	private CleanEditText mPhoneNumber;
	private CleanEditText mPassword;

	private boolean shouldReturn;

	/**
	 * Message 0 is sent from the OAuth callback when the returned bundle is empty and shows the
	 * authorization-failure toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				UIHelper.ToastMessage(mContext, "授权失败,请重试!");
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		resizeLayout();

		mPhoneNumber = (CleanEditText) findViewById(R.id.phoneNumber);
		mPassword = (CleanEditText) findViewById(R.id.password);
		shouldReturn = getIntent().getBooleanExtra(BUNDLE_RETURN, false);
		// When not returning to a caller, the title frame is hidden.
		if (false == shouldReturn) {
			findViewById(R.id.baby_title_view_framelayout).setVisibility(
					View.GONE);
		}

		// 显示登录账号和密码
		String loginAccount = SharedPreferencesUtil.getStringValue(mContext,
				"login_account");
		String password = SharedPreferencesUtil.getStringValue(mContext,
				"password");
		String thirdType = SharedPreferencesUtil.getStringValue(mContext,
				"third_parity_certification_key");
		// The saved account and password are filled in only when no third-party login type is
		// stored, so after a third-party login both fields start empty.
		if (TextUtils.isEmpty(thirdType)) {
			if (!TextUtils.isEmpty(loginAccount)){
				mPhoneNumber.setText(loginAccount);
			}
			if (!TextUtils.isEmpty(password)){
				mPassword.setText(password);
			}
		}

		mPassword.setOnKeyListener(this);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Acting only on ACTION_UP means one Enter press starts one login, not one for key
			// down and another for key up; returning false leaves the event to the default
			// handling.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				LorretixUtil.hideSoftInputKeyboard(this);
				login(v);
			}
		}
		return false;
	}

	public void hideKeyBoard(View v) {
		LorretixUtil.hideSoftInputKeyboard(this);
	}

	public void login(View v) {
		String phoneNumber = mPhoneNumber.getText().toString().trim();
		String password = mPassword.getText().toString().trim();

		LorretixLog.v("phoneNumber:" + phoneNumber);

		// Checks run in order: empty account, empty password, then format, with email tried before
		// phone number, so a string matching both counts as an email.
		if (phoneNumber.equals("")) {
			UIHelper.ToastMessage(this, "请输入手机号码/邮箱");
			mPhoneNumber.startShakeAnimation();
		} else if (password.equals("")) {
			UIHelper.ToastMessage(this, "请输入密码");
			mPassword.startShakeAnimation();
		} else {

			if (LorretixUtil.checkEmail(phoneNumber)) {
				numType = "email";

			} else if (LorretixUtil.checkPhoneNum(phoneNumber)) {
				numType = "phone_number";
			} else {
				UIHelper.ToastMessage(this, "请输入正确的邮箱地址/手机号码!");
				mPhoneNumber.startShakeAnimation();
				return;
			}
			
			LorretixLog.d("【登录】");
			// Argument order number, password, numType must match the indexes read in
			// LoginTask.toNet.
			new LoginTask(this).execute(new String[]{phoneNumber, password, numType});			
			// The statistics event is recorded only when the task is actually started.
			StatisticsUtil.onEvent(mContext, "login_app");
		}
	}

	public void register(View v) {
		Intent intent = new Intent(mContext, SelectRegisterTypeActivity.class);
		LorretixUtil.launch(this, intent);
	}

	public void getPassword(View v) {
		LorretixWebviewActivity.launch(this, UrlConstants.FORGOT_PASS_URL, getString(R.string.s_login_get_pwd));
	}

	/**
	 * 点击 qq 登录按钮
	 * 
	 * @param v
	 */
	public void qqLogin(View v) {
		if (LorretixUtil.hasNetwork(mContext)) {
			switchLogin(SHARE_MEDIA.QZONE);
		} else {
			Toast.makeText(getApplicationContext(), "没有网络连接哦", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 新浪微博登录
	 * 
	 * @param v
	 */
	public void sinaLogin(View v) {
		if (LorretixUtil.hasNetwork(mContext)) {
			switchLogin(SHARE_MEDIA.SINA);
		} else {
			Toast.makeText(getApplicationContext(), "没有网络连接哦", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 跳转至主页
	 */
	private void goMainActivity() {
		// Other activities are closed before MainActivity is launched, and this screen finishes
		// last.
		closeOtherActivity();
		MainActivity.launch(this);
		finish();
	}

	private class LoginTask extends LorretixAsyncTask {
		String number = "";
		String password = "";
		String numType = "";

		public LoginTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String... params) {
			number = params[0];
			password = params[1];
			numType = params[2];
			return UserController.newlogin(number, password, numType);
		}

		@Override
		protected void success(DataResult result) {
			LorretixLog.v("success...");
			switch (result.status) {
			// Status 0 means success, and result.data is then cast to User.
			case 0:
				User user = (User) result.data;
				UserUtil.saveUserInfo(LoginActivity.this, user);

				SharedPreferencesUtil.setValue(mContext,
						"login_account", number);
				// Only the account is remembered: the password is not kept, and an empty value
				// replaces one stored before.
				SharedPreferencesUtil.setValue(mContext,
						"password", "");
				if (shouldReturn) {
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					goMainActivity();
				}
				break;

			// Any non-zero status passes its error to ExceptionUtil and shows the result message.
			default:
				ExceptionUtil.catchException(result.error, LoginActivity.this);
				UIHelper.ToastMessage(mContext, result.message);				
				break;
			}
		}

		@Override
		protected void failure(DataResult result) {
			UIHelper.ToastMessage(mContext, result.message);
		}

	}

	/**
	 * 选择第三方登陆
	 * 
	 * @param platform
	 */
	private void switchLogin(final SHARE_MEDIA platform) {

		// Any stored authorization for the platform is cleared before the check below.
		UMInfoAgent.removeOauth(this, platform);

		if (!UMInfoAgent.isOauthed(mContext, platform)) {
			mApplication.getUmSocialService().doOauthVerify(this, platform,
					new SocializeListeners.UMAuthListener() {

						@Override
						public void onStart(SHARE_MEDIA arg0) {
						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA arg1) {
						}

						@Override
						public void onComplete(Bundle bundle, SHARE_MEDIA arg1) {
							if (bundle.isEmpty()) {
								handler.sendEmptyMessage(0);
							} else {

								// The token is read from "access_secret", and openId takes the
								// same value as uid.
								uid = bundle.getString("uid");
								token = bundle.getString("access_secret");
								openId = uid;
								if (openId.equals("null")) {
									openId = uid;
								}

								// QZONE gives type "2" and SINA gives "1"; the field is kept
								// because ThirdLoginTask.success stores it after the login
								// succeeds.
								if (platform == SHARE_MEDIA.QZONE) {
									type = "2";
								} else if (platform == SHARE_MEDIA.SINA) {
									type = "1";
								}

								// Argument order uid, openId, token, type must match the indexes
								// read in ThirdLoginTask.toNet.
								new ThirdLoginTask(mContext).execute(new String[]{uid, openId, token, type});
							}
						}

						@Override
						public void onCancel(SHARE_MEDIA arg0) {
						}
					});
		}
	}

	private class ThirdLoginTask extends LorretixAsyncTask {

		public ThirdLoginTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String... params) {
			String tmpUid = params[0];
			String tmpOpenId = params[1];
			String tmpToken = params[2];
			String tmpType = params[3];

			DataResult ret = null;
			try {
				// Network is checked again on the background path; when offline, status -1 and a
				// message are returned without a server call.
				if (LorretixUtil.hasNetwork(LoginActivity.this)) {
					ret = UserController.thirdPartForceLogin(tmpUid, tmpOpenId,
							tmpToken, tmpType);
				} else {
					ret = new DataResult();
					ret.message = "没有网络连接哦";
					ret.status = -1;
				}

			} catch (Exception e) {
				// Exceptions are converted with no existing result, fields or raw reply.
				ret = ExceptionUtil.switchException(null, e, null, null);
			}

			return ret;
		}

		@Override
		protected void success(DataResult result) {
			UIHelper.dismissLoadingDialog(mContext);
			// Only status 0 acts here; any other status only closes the loading dialog.
			if (result.status == 0) {
				// Storing the type also stops onCreate from prefilling the saved account and
				// password next time.
				SharedPreferencesUtil
						.setValue(mContext,
								"third_parity_certification_key",
								type);

				User user = (User) result.data;
				UserUtil.saveUserInfo(getApplicationContext(), user);
				goMainActivity();
			}
		}

		@Override
		protected void failure(DataResult result) {
			UIHelper.ToastMessage(mContext, result.message);
		}

	}

	@Override
	public String getTitleString() {
		return getString(R.string.login);
	}

	@Override
	public int getBodyView() {
		return R.layout.login_activity;
	}

	private void resizeLayout() {
		int screenHeight = LorretixUtil.getScreenHeight(mContext);
		int screenWidth = LorretixUtil.getScreenWidth(mContext);

		LorretixLog.i("screenHeight:" + screenHeight + ",screenWidth:"
				+ screenWidth);
	}

}
