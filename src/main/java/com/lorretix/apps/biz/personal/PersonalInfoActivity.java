/*
 * Shows and edits the signed-in user's profile: a nickname, a baby's name, birthday and gender,
 * plus an avatar image. onCreate wires the views and, when a network is available, fills them from
 * values stored in shared preferences. The save button checks the nickname and runs
 * SetUserInfoTask, which sends all four fields. On success it writes them back to preferences,
 * broadcasts a home refresh and finishes. A photo picked through the inherited photo tool arrives
 * in the camera handler, which starts UpLoadHead to post the file and store the returned avatar
 * address.
 */
package com.lorretix.apps.biz.personal;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lorretix.apps.biz.main.home.ctr.HomeController;
import com.lorretix.apps.biz.user.ctr.UserController;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.ui.activity.LorretixPhotoToolActivity;
import com.lorretix.apps.comm.util.CameraHelper;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CircularImageView;
import com.lorretix.apps.comm.widget.CleanEditText;
import com.lorretix.apps.home.R;

import java.util.Calendar;

/**
 * <p>Description:个人信息页面 </p>
 *
 */
public class PersonalInfoActivity extends LorretixPhotoToolActivity {

	private ImageView iv_avatal;
	private RadioGroup radioGroup;
	/**
	 * These fields mirror the form and start empty. babygender is kept current by the radio
	 * listener rather than read from the view at save time, so it stays empty until a button is
	 * checked.
	 */
	private String avatalurl = "";
	private String nickname = "";
	private String babyname = "";
	private String babybirthday = "";
	private String babygender = "";
	private CleanEditText et_nickname;
	private CleanEditText et_babyname;
	private CleanEditText et_babybirthday;
	private LorretixBitmapCache bitmapCache;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        bitmapCache = LorretixBitmapCache.create(this);
		
		initUI();
		// Without a network the stored profile is not loaded, so the fields stay blank and the
		// gender sent on save is empty unless the user picks one.
		if (LorretixUtil.hasNetwork(this)) {
			setUserInfo();
		}
	}

	private void initUI() {
		iv_avatal = (CircularImageView) findViewById(R.id.iv_avatal);
		et_nickname = (CleanEditText) findViewById(R.id.nickname);
		et_babyname = (CleanEditText) findViewById(R.id.babynickname);
		et_babybirthday = (CleanEditText) findViewById(R.id.babybirthday);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		
		et_babybirthday.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		et_babybirthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onCreateDialog ignores the id and builds the birthday picker. showDialog keeps
				// the built dialog, so later taps reuse it.
				showDialog(1001);
			}
		});
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Gender follows which button is checked, not checkedId: the group's first child
				// checked gives "boy", and anything else gives "girl".
				if (((RadioButton) radioGroup.getChildAt(0)).isChecked()) {
					babygender = "boy";
				} else {
					babygender = "girl";
				}
			}
		});
	}

	private void setUserInfo() {
		avatalurl = SharedPreferencesUtil.getStringValue(this, "avatar_url");
		nickname = SharedPreferencesUtil.getStringValue(this, "nickname");
		babybirthday = SharedPreferencesUtil.getStringValue(this, "babybirthday");
		babyname = SharedPreferencesUtil.getStringValue(this, "babyname");
		babygender = SharedPreferencesUtil.getStringValue(this, "babygender");
		
		et_nickname.setText(nickname);
		et_babyname.setText(babyname);
		et_babybirthday.setText(babybirthday);
		// Any stored value other than "boy", including an empty one, checks the female button.
		// That fires the listener above, which then sets babygender to "girl".
		if (babygender.equals("boy")) {
			radioGroup.check(R.id.male);
		} else {
			radioGroup.check(R.id.female);
		}
		// The avatar address comes from preferences and is loaded into the circular view through
		// the bitmap cache.
		bitmapCache.display(iv_avatal, avatalurl);
	}
	
	@Override
	public String getTitleString() {
		return "修改个人资料";
	}
	
	@Override
	public void setRightButton(Button button) {
		button.setBackgroundResource(R.drawable.trans);
		button.setTextSize(18);
		button.setText("保存");
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the nickname is required. An empty baby name or birthday is sent as an
				// empty string.
				if (TextUtils.isEmpty(et_nickname.getText().toString())) {
					UIHelper.ToastMessage(mContext, "昵称不能为空");
					return;
				}
				// The task reads the text fields itself in toNet, so the values sent are those in
				// the views when it runs.
				new SetUserInfoTask(mContext).execute();
			}
		});
		super.setRightButton(button);
	}
	@Override
	public int getBodyView() {
		return R.layout.personal_info_activity;
	}

	@Override
	protected LorretixActivity.BaseHandler getCameraHelperHanlder() {
		// The photo tool reports through this handler.
		return new LorretixActivity.BaseHandler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// CACHE_SUCCESS carries the chosen image's file path in msg.obj. Other codes are
				// ignored.
				case CameraHelper.CACHE_SUCCESS:
					String path = (String) msg.obj;
					recycle();
	                uploadHead(null,path);
					break;
				}
			}

		};
	}

	private void uploadHead(Bitmap bmp, String path) {
		// The login string and the file path become params[0] and params[1] in UpLoadHead.toNet.
		new UpLoadHead(this).execute(getLoginString(), path);
	}

	private void recycle() {
	}

	public void changeHeadImg(View v) {
		showPhotoMenu("设置头像");
	}

	/**
	 * 选择出生日期
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// This sets the picker's starting date. Because showDialog keeps the built dialog, it is
		// computed only on the first open.
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		
		DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is zero-based, hence the +1, and there is no zero padding: 5 March
				// 2020 becomes "2020-3-5".
				et_babybirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
			}
		};
		return new MyDatePickDialog(this, dateSetListener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
	}
	
	/**
	 * 发送刷新主页面的广播
	 */
	private void sendRefreshHomeBroadCast() {
		// Receivers registered for this action refresh the home page.
		Intent intent = new Intent("com.lorretix.apps.home.refresh");
		mContext.sendBroadcast(intent);
	}
	
	/**
	 * 自定义的日期选择器
	 *
	 */
	class MyDatePickDialog extends DatePickerDialog {

		@SuppressWarnings("deprecation")
		public MyDatePickDialog(Context context,
				OnDateSetListener callBack, int year, int monthOfYear,
				int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}

		/**
		 * This overrides onStop without calling super, so none of DatePickerDialog's own stop
		 * handling runs.
		 */
		@Override
		protected void onStop() {
		}
		
	}
	
	class SetUserInfoTask extends LorretixAsyncTask {

		public SetUserInfoTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String... params) {
			
			// The field values are copied into the activity's fields so that success stores
			// exactly what was sent.
			nickname = et_nickname.getText().toString();
			babyname = et_babyname.getText().toString();
			babybirthday = et_babybirthday.getText().toString();
			
			return UserController.setUserInfo(getLoginString(),nickname,babyname,babybirthday,babygender);
		}

		@Override
		protected void success(DataResult result) {
			//设置个人信息成功后，更新本地的sp:nickname,babyname,babybirthday, babygender.
			UIHelper.ToastMessage(mContext, "个人信息设置成功");
			SharedPreferencesUtil.setValue(context, "nickname", nickname);
			SharedPreferencesUtil.setValue(context, "babyname", babyname);
			SharedPreferencesUtil.setValue(context, "babybirthday", babybirthday);
			SharedPreferencesUtil.setValue(context, "babygender", babygender);
			sendRefreshHomeBroadCast();
			// RESULT_OK tells the caller that the profile changed before this screen closes.
			setResult(RESULT_OK);
			finish();
		}

		@Override
		protected void failure(DataResult result) {
			LorretixLog.v("failure11");
			UIHelper.ToastMessage(mContext, result.message);
		}
		
	}
	
	private class UpLoadHead extends LorretixAsyncTask {
		public UpLoadHead(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String... params) {
			return HomeController.postPhotoForMain(params[0], params[1]);
		}

		@Override
		protected void success(DataResult result) {
			try {

				// The string form of result.data is the new avatar address. If data is null, this
				// throws, and the catch shows the refresh-failed toast instead.
				String head = result.data.toString();
				//成功上传头像后，把头像地址返回直接存入sp，方便使用
				SharedPreferencesUtil.setValue(mContext, "avatar_url", head);
				LorretixLog.v("head_url:", head);
				if (!TextUtils.isEmpty(head)) {
					UIHelper.ToastMessage(mContext, "上传头像成功");
					bitmapCache.display(iv_avatal,head);
				}
				// The refresh broadcast and RESULT_OK happen even for an empty address. The screen
				// stays open so editing can continue.
				sendRefreshHomeBroadCast();
				setResult(RESULT_OK);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, "刷新头像失败!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void failure(DataResult result) {
			UIHelper.ToastMessage(mContext, result.message);
		}

		@Override
		protected String getDialogMessage() {
			// This text is shown by the base task while the upload runs.
			return "头像正在上传中，请稍后...";
		}
	}
}
