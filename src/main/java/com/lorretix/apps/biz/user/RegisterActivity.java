/*
 * Runs account sign-up by phone number or by email, with the mode fixed by the reg_type extra. For
 * phone sign-up, getVerifyCode first checks the number, then fetches an image code into a dialog.
 * confirm trades that image code for an SMS code while a 60-second countdown locks the request
 * button, and register then submits the number, password and SMS code. For email sign-up, register
 * checks the address first and then submits the email, password and nickname. On success the user
 * is stored, a session cookie is set and the main screen replaces this one.
 */
package com.lorretix.apps.biz.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CleanEditText;
import com.lorretix.apps.home.R;

public class RegisterActivity extends LorretixTitleAcitivty implements View.OnKeyListener {
	private CleanEditText loginName;
	private CleanEditText verifyCode;
	private CleanEditText nickName;
	private CleanEditText password;
	private CheckBox clauseBtn;
	private ImageView imgVerifyCodeView;
	private CleanEditText imgVerifyCode;
	private Button getVerifyCode;
	LayoutInflater mInflater;

	private View verifyCodeLayout;
	private View nickNameLayout;
	/**
	 * Started only after an SMS code request succeeds; it keeps the get-code button unclickable
	 * for 60 seconds.
	 */
	private TimeCount time;

	/**
	 * Set by getVerifyCode and register. confirm and changeVerifyCodeImg reuse the value captured
	 * at the last getVerifyCode, not the field's current text.
	 */
	private String phoneOrEmailText = "";
	private String passwordText = "";
	private String nickNameText = "";
	private String verifyCodeText = "";
	String regType;

	/**
	 * Inflated once in initUI and reused as the content of dialog id 72, so imgVerifyCodeView and
	 * imgVerifyCode always point into that dialog.
	 */
	private View dialogView;
	Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate: getTitleString dereferences regType, so it needs a
		// value before the base class can ask for the title. If the extra is missing, regType
		// stays null and initUI throws on equals.
		regType = getIntent().getStringExtra(SelectRegisterTypeActivity.REG_TYPE);
		super.onCreate(savedInstanceState);
		// 60000 ms in total with 1000 ms ticks gives about 60 one-second updates of the button
		// label.
		time = new TimeCount(60000, 1000);
		initUI();
		// Pressing Enter in the password field submits the form through onKey.
		password.setOnKeyListener(this);
	}

	private void initUI() {
		mInflater = LayoutInflater.from(this);
		loginName = (CleanEditText) findViewById(R.id.loginName);
		verifyCodeLayout = findViewById(R.id.verifyCodeLayout);
		nickNameLayout = findViewById(R.id.nickNameLayout);
		verifyCode = (CleanEditText) findViewById(R.id.verifyCode);
		getVerifyCode = (Button) findViewById(R.id.getVerifyCode);
		nickName = (CleanEditText) findViewById(R.id.nickName);
		password = (CleanEditText) findViewById(R.id.password);
		clauseBtn = (CheckBox) findViewById(R.id.clauseBtn);
		// Only the email case changes the layout: it shows the nickname row and hides the SMS code
		// row. Phone mode keeps the layout's own visibility.
		if (regType.equals(SelectRegisterTypeActivity.REG_BY_EMAIL)) {
			loginName.setHint(getString(R.string.s_reg_input_email));
			nickNameLayout.setVisibility(View.VISIBLE);
			verifyCodeLayout.setVisibility(View.GONE);
		}

		dialogView = mInflater.inflate(R.layout.register_img_code_dialog, null);
		imgVerifyCodeView = (ImageView) dialogView.findViewById(R.id.imgVerifyCodeView);
		imgVerifyCode = (CleanEditText) dialogView.findViewById(R.id.imgVerifyCode);
	}

	// 获得校验用户名后的验证码
	public void getVerifyCode(View v) {
		phoneOrEmailText = loginName.getText().toString();
		LorretixLog.v("phoneOrEmailText:" + phoneOrEmailText);
		if (TextUtils.isEmpty(phoneOrEmailText)) {
			UIHelper.ToastMessage(mContext, getString(R.string.s_phone_number_can_not_be_null));
		} else {
			// The image-code dialog opens only if this number check returns status 0.
			new CheckPhoneNumberAsyncTask(this).execute(phoneOrEmailText);
		}

	}

	public void confirm(View v) {
		// Requests the SMS code, sending the image code typed in the dialog along with it; the
		// reply decides whether the countdown starts.
		new GetMessageCodeAsyncTask(mContext).execute(phoneOrEmailText, "message_code", imgVerifyCode.getText().toString());
	}

	public void changeVerifyCodeImg(View v) {
		// Fetches a fresh image code; its success handler redraws the bitmap in the open dialog.
		new GetYanZhengCodeAsyncTask(mContext).execute(phoneOrEmailText, "auth_code", "");
	}

	public void cancel(View v) {
		imgVerifyCode.setText("");
		dialog.dismiss();
	}

	public void register(View v) {
		phoneOrEmailText = loginName.getText().toString();
		passwordText = password.getText().toString();
		nickNameText = nickName.getText().toString();
		verifyCodeText = verifyCode.getText().toString();
		// Checked before any mode-specific field, with an inclusive range of 6 to 24: 5 characters
		// is rejected and 24 is accepted.
		if (passwordText.length() < 6 || passwordText.length() > 24) {
			Toast.makeText(mContext, "密码长度不正确！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (regType.equals(SelectRegisterTypeActivity.REG_BY_PHONE)) {
			if (phoneOrEmailText.length() == 0) {
				Toast.makeText(mContext, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
			} else if (verifyCodeText.length() == 0) {
				Toast.makeText(mContext, "短信验证码不能空！", Toast.LENGTH_SHORT).show();
			} else if (!clauseBtn.isChecked()) {
				Toast.makeText(mContext, "请勾选阅读并同意使用条款", Toast.LENGTH_SHORT).show();
			} else {
				// The third value is the SMS code.
				new RegisterAsyncTask(this).execute(phoneOrEmailText, passwordText, verifyCodeText);
			}
		} else {
			if (phoneOrEmailText.length() == 0) {
				Toast.makeText(mContext, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
			} else if (nickNameText.length() == 0) {
				Toast.makeText(mContext, "昵称不能空！", Toast.LENGTH_SHORT).show();
			} else if (!clauseBtn.isChecked()) {
				Toast.makeText(mContext, "请勾选阅读并同意使用条款", Toast.LENGTH_SHORT).show();
			} else {
				// Email mode does not register directly: CheckEmailAsyncTask starts
				// RegisterAsyncTask only when the address check returns status 0, and it passes
				// the nickname as the third value.
				new CheckEmailAsyncTask(this).execute(phoneOrEmailText);
			}
		}
	}

	public void showClause(View v) {
		LorretixWebviewActivity.launch(this, UrlConstants.CLAUSE, "使用条款");
	}

	@Override
	public String getTitleString() {
		return regType.equals(SelectRegisterTypeActivity.REG_BY_PHONE) ? getString(R.string.s_reg_mobile) : getString(R.string.s_reg_email);
	}

	@Override
	public int getBodyView() {
		return R.layout.register_activity;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// 72 is the id shared with the showDialog call in GetYanZhengCodeAsyncTask.
		if (id == 72) {
			if (dialog == null) {
				// One Dialog instance is kept and reused; dismiss hides it without discarding it.
				dialog = new Dialog(this, R.style.MyDialog);
			}
			dialog.setContentView(dialogView);
			return dialog;
		} else
			return super.onCreateDialog(id);
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			getVerifyCode.setText("获取验证码");
			getVerifyCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getVerifyCode.setClickable(false);
			getVerifyCode.setTextColor(0xff666666);
			// Shows whole seconds left, truncated: 59400 ms displays 59.
			getVerifyCode.setText(millisUntilFinished / 1000 + "秒后重新取得验证码");
		}
	}

	class GetMessageCodeAsyncTask extends LorretixAsyncTask {

		public GetMessageCodeAsyncTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String[] params) {
			LorretixLog.v("params:" + params);
			return UserController.getMessageCode(params[0], params[1], params[2]);
		}

		@Override
		protected void success(DataResult result) {
			// Concatenating with an empty string lets the status compare as text whatever its
			// type; a null status becomes "null" and does not match.
			if (result != null && "0".equalsIgnoreCase("" + result.status)) {
				imgVerifyCode.setText("");
				// The image code is cleared and the resend countdown starts only when the SMS
				// request succeeded; otherwise the dialog stays open.
				time.start();
				dialog.dismiss();
			}

		}

		@Override
		protected void failure(DataResult result) {
			UIHelper.ToastMessage(RegisterActivity.this.mContext, "验证码输入错误");
			imgVerifyCode.setText("");
			// A rejected image code brings a fresh image, so the user answers a new one.
			new GetYanZhengCodeAsyncTask(RegisterActivity.this.mContext).execute(phoneOrEmailText, "auth_code", "");
		}

	}

	class GetYanZhengCodeAsyncTask extends LorretixAsyncTask {

		public GetYanZhengCodeAsyncTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String[] params) {
			return UserController.getRegisterCode(params[0], params[1], params[2]);
		}

		@Override
		protected void success(DataResult result) {
			if (result != null && "0".equalsIgnoreCase("" + result.status)) {
				// showDialog builds the dialog through onCreateDialog the first time and shows the
				// same one afterwards. The bitmap is decoded from result.data taken as text.
				RegisterActivity.this.showDialog(72);
				imgVerifyCodeView.setImageBitmap(LorretixUtil.stringtoBitmap(result.data.toString()));
			}
		}

		@Override
		protected void failure(DataResult result) {

		}

	}

	class CheckPhoneNumberAsyncTask extends LorretixAsyncTask {
		Context context;

		public CheckPhoneNumberAsyncTask(Context context) {
			super(context);
			this.context = context;
		}

		/**
		 * This empty override replaces the base class's pre-execute step for this check.
		 */
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected DataResult toNet(String[] params) {
			return UserController.userRegisterCheckMobileNumber(params[0]);
		}

		@Override
		protected void success(DataResult result) {
			if (result != null && "0".equalsIgnoreCase("" + result.status)) {
				// Passes the context this task was built with on to the image-code request.
				new GetYanZhengCodeAsyncTask(context).execute(phoneOrEmailText, "auth_code", "");
			}
		}

		@Override
		protected void failure(DataResult result) {
			Toast.makeText(RegisterActivity.this.mContext, "" + result.message, Toast.LENGTH_SHORT).show();
		}

	}

	class CheckEmailAsyncTask extends LorretixAsyncTask {
		Context context;

		public CheckEmailAsyncTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String[] params) {
			return UserController.userRegisterCheckEmail(params[0]);
		}

		@Override
		protected void success(DataResult result) {
			if (result != null && "0".equalsIgnoreCase("" + result.status)) {
				new RegisterAsyncTask(RegisterActivity.this.mContext).execute(phoneOrEmailText, passwordText, nickNameText);
			}
		}

		@Override
		protected void failure(DataResult result) {
			Toast.makeText(RegisterActivity.this.mContext, "" + result.message, Toast.LENGTH_SHORT).show();
		}

		@Override
		protected String getDialogMessage() {
			return "检查邮箱中...";
		}

	}

	class RegisterAsyncTask extends LorretixAsyncTask {
		String number = "";
		String password = "";
		String resigerCode = "";

		public RegisterAsyncTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String[] params) {
			// Both branches read the same three values. The third is the SMS code in phone mode
			// and the nickname in email mode. number is kept for success, which stores it as the
			// login account.
			if (regType.equals(SelectRegisterTypeActivity.REG_BY_PHONE)) {
				number = params[0];
				password = params[1];
				resigerCode = params[2];
				return UserController.registerMobile(number, password, resigerCode);
			} else {
				number = params[0];
				password = params[1];
				resigerCode = params[2];
				return UserController.register(number, password, resigerCode);
			}
		}

		@Override
		protected void success(DataResult result) {
			// A success without data does nothing: no message and no navigation.
			if (result.data != null) {
				LorretixLog.i("UserUesr");
				User user = (User) result.data;
				UserUtil.saveUserInfo(RegisterActivity.this.mContext, user);
				// The login_string from the returned user sets up the session cookie.
				UserUtil.initCookie(RegisterActivity.this, user.login_string);
				SharedPreferencesUtil.setValue(RegisterActivity.this.mContext, "login_account", number);
				// The password is not kept; an empty value replaces one stored before.
				SharedPreferencesUtil.setValue(RegisterActivity.this.mContext, "password", "");
				goMainActivity();
				StatisticsUtil.onEvent(RegisterActivity.this.mContext, "sign_succeed");
			}
		}

		@Override
		protected void failure(DataResult result) {
			UIHelper.ToastMessage(RegisterActivity.this.mContext, result.message);
		}

	}

	/**
	 * Opens the main screen, asks the base class to close its other activities, then finishes this
	 * one so Back does not return to sign-up.
	 */
	private void goMainActivity() {
		MainActivity.launch(this);
		closeOtherActivity();
		finish();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key release counts, so one Enter press submits once, not twice. Returning false
		// lets the field still handle the key.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			LorretixUtil.hideSoftInputKeyboard(this);
			register(null);
		}
		return false;
	}
}
