/*
 * Shows the about screen: the app version, an extra market entry for one build channel, and a
 * button for following a fixed Sina Weibo account through the Umeng social service. onCreate fills
 * the version text, checks the UMENG_CHANNEL manifest meta-data, wires the follow button, and asks
 * the service for the user's Sina friends to decide whether the follow row is shown. The button
 * calls fllow() directly when Sina is already authorized; otherwise it runs OAuth, fetches the
 * platform info, then calls fllow(). The friends check and fllow() both drive the same followHome
 * row.
 */
package com.lorretix.apps.biz.about;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMFriend;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.FetchFriendsListener;
import com.umeng.socialize.controller.listener.SocializeListeners.MulStatusListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AboutActivity extends LorretixTitleAcitivty {
	/**
	 * Follow row whose visibility is set by the friends check in onCreate and hidden again by a
	 * successful follow in fllow().
	 */
	private RelativeLayout followHome;
	private TextView mVersionText;
	/**
	 * Social service created in onCreate under the "lorretix" descriptor and shared by the friends
	 * lookup, OAuth, platform info and follow calls, so it must exist before any click reaches
	 * fllow().
	 */
	UMSocialService controller = null;
	private Button sinaFllow;
	private String mVersionName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lookup and display share one try, so a failure in either keeps mVersionName at its
		// initial value, leaves the text as laid out, and does not stop onCreate.
		try {
			mVersionName = LorretixUtil.getAppVersionName(mContext);
			mVersionText = (TextView) findViewById(R.id.tv_version);
			mVersionText.setText("ver " + mVersionName);
		} catch (Exception e) {
		}

		controller = UMServiceFactory.getUMSocialService("lorretix",
				RequestType.SOCIAL);
		// 为android 市场的版本增加“安卓精灵”入口
		try {
			// Reads the channel name stored in the manifest meta-data; any exception here, such as
			// a missing key making value null, is caught below so the rest of onCreate still runs.
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			String value = appInfo.metaData.getString("UMENG_CHANNEL");
			// equalsIgnoreCase means "ANZHUO" also shows the entry; every other channel leaves it
			// in its layout visibility.
			if (value.equalsIgnoreCase("anzhuo")) {
				TextView t = (TextView) findViewById(R.id.about_textView_anzhuo);
				t.setVisibility(View.VISIBLE);
				t.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(AboutActivity.this,
								LorretixWebviewActivity.class);
						mIntent.putExtra("url",
								"http://m.sc.hiapk.com/himarket?srcCode=80031&clientType=81002");
						mIntent.putExtra("title", "");
						mContext.startActivity(mIntent);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 新浪微博关注
		followHome = (RelativeLayout) findViewById(R.id.follow_home);
		sinaFllow = (Button) findViewById(R.id.sina_fllow);
		sinaFllow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Authorized users follow at once; others go through OAuth first and only reach
				// fllow() once profile info comes back.
				if (UMInfoAgent.isOauthed(AboutActivity.this, SHARE_MEDIA.SINA)) {
					fllow();
				} else {
					controller.doOauthVerify(AboutActivity.this,
							SHARE_MEDIA.SINA, new UMAuthListener() {
								@Override
								public void onStart(SHARE_MEDIA platform) {

								}

								@Override
								public void onError(SocializeException e,
										SHARE_MEDIA platform) {

								}

								@Override
								public void onComplete(Bundle value,
										SHARE_MEDIA platform) {
									// After OAuth completes, the profile is fetched; only a
									// non-null, non-empty info map stores 1 under the
									// certification key and triggers the follow, so an empty
									// result ends the flow with no message.
									controller
											.getPlatformInfo(
													AboutActivity.this,
													SHARE_MEDIA.SINA,
													new UMDataListener() {

														@Override
														public void onStart() {

														}

														@Override
														public void onComplete(
																int status,
																Map<String, Object> info) {
															if (info != null
																	&& info.size() > 0) {
																SharedPreferencesUtil
																		.setValue(
																				AboutActivity.this,
																				"third_parity_certification_key",
																				1);
																fllow();
															}
														}
													});

								}

								@Override
								public void onCancel(SHARE_MEDIA platform) {

								}
							});
				}
			}
		});
		// Runs on every onCreate: the row is shown unless the returned friends list holds the same
		// fixed id that fllow() follows, and a null list counts as not following.
		controller.getFriends(this, new FetchFriendsListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(int status, List<UMFriend> friends) {
				boolean isFllow = false;
				if (friends != null) {
					for (Iterator<UMFriend> iterator = friends.iterator(); iterator
							.hasNext();) {
						UMFriend umFriend = iterator.next();
						// The constant goes on the left so a null getFid() simply fails the match.
						if ("3561676420".equals(umFriend.getFid())) {
							isFllow = true;
							break;
						}
					}
				}
				if (!isFllow) {
					followHome.setVisibility(View.VISIBLE);
				} else {
					followHome.setVisibility(View.GONE);
				}
			}

		}, SHARE_MEDIA.SINA);
	}

	/**
	 * Click handler taking the clicked View; it and showActivitesDescription each open a fixed
	 * UrlConstants page in the in-app web view with a fixed title.
	 */
	public void showClause(View v) {
		LorretixWebviewActivity
				.launch(this,
						UrlConstants.CLAUSE,
						"使用条款");

	}

	public void showActivitesDescription(View v) {
		LorretixWebviewActivity
				.launch(this,
						UrlConstants.EXPLAIN,
						"活动说明");
	}

	/**
	 * Both title buttons are left as the base title activity sets them up; this screen adds
	 * nothing to them.
	 */
	@Override
	public void setLeftButton(Button button) {
	}

	@Override
	public void setRightButton(Button button) {
	}

	@Override
	public String getTitleString() {
		return getString(R.string.s_setting_about);
	}

	/**
	 * Body layout inflated for the base title activity; it must contain tv_version,
	 * about_textView_anzhuo, follow_home and sina_fllow, which onCreate looks up.
	 */
	@Override
	public int getBodyView() {
		return R.layout.about_activity;
	}

	// 新浪微博fllow
	private void fllow() {
		// Status 200 (a new follow) and 520 (already following, as the toast says) both store 1
		// under floow_home_status_key and hide the row; any other status only shows a failure
		// toast and leaves the row visible for another try.
		controller.follow(this, SHARE_MEDIA.SINA, new MulStatusListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(MultiStatus return_status, int st,
					SocializeEntity e) {
				LorretixLog.i("st:" + st);
				if (st == 200) {
					Toast.makeText(AboutActivity.this, "关注成功",
							Toast.LENGTH_SHORT).show();
					SharedPreferencesUtil.setValue(AboutActivity.this,
							"floow_home_status_key", 1);
					followHome.setVisibility(View.GONE);
				} else if (st == 520) {
					Toast.makeText(AboutActivity.this, "您已经关注过我们了哟",
							Toast.LENGTH_SHORT).show();
					SharedPreferencesUtil.setValue(AboutActivity.this,
							"floow_home_status_key", 1);
					followHome.setVisibility(View.GONE);
				} else {
					Toast.makeText(AboutActivity.this, "关注失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		}, "3561676420");
	}
}
