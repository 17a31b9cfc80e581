/*
 * Lets the user choose phone or email sign-up. Each button logs its own statistics event and opens
 * RegisterActivity with REG_TYPE set to the matching value.
 */
package com.lorretix.apps.biz.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.home.R;

public class SelectRegisterTypeActivity extends LorretixTitleAcitivty {
	/**
	 * REG_TYPE is the extra key. RegisterActivity treats REG_BY_PHONE as phone mode and any other
	 * value as email mode, except in initUI, where only REG_BY_EMAIL changes the layout.
	 */
	public static final String REG_TYPE = "reg_type";
	public static final String REG_BY_PHONE = "1";
	public static final String REG_BY_EMAIL = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void goPhoneRegisterPage(View v) {
		StatisticsUtil.onEvent(mContext, "sign_phone");
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra(REG_TYPE, REG_BY_PHONE);
		startActivity(intent);
	}

	public void goEmailRegisterPage(View v) {
		StatisticsUtil.onEvent(mContext, "sign_email");
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra(REG_TYPE, REG_BY_EMAIL);
		startActivity(intent);
	}

	@Override
	public String getTitleString() {
		return getString(R.string.register);
	}

	@Override
	public int getBodyView() {
		return R.layout.register_type;
	}
}
