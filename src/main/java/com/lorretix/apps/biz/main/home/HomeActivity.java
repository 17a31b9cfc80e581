/*
 * Shows a user's home page: a header with profile details and counts, above a paged,
 * pull-to-refresh list of that user's posts. onCreate compares the user id passed in the intent
 * with the id saved in shared preferences to set isMe, then registers a refresh receiver and
 * starts the profile request. The base class drives list paging through getDataResult and success,
 * which share the page counter and the ts timestamp cursor. GetUserInfoAsynTask fills the header
 * and sets isFollowed, which FollowTask later flips. A successful avatar upload broadcasts
 * REFRESH_ACTION, which reloads both the header and the list.
 */
package com.lorretix.apps.biz.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorretix.apps.biz.fans.FansActivity;
import com.lorretix.apps.biz.fans.FollowingActivity;
import com.lorretix.apps.biz.fans.ctr.FollowController;
import com.lorretix.apps.biz.fans.ctr.UnFollowController;
import com.lorretix.apps.biz.main.MainBaseActivity;
import com.lorretix.apps.biz.main.home.ctr.HomeController;
import com.lorretix.apps.biz.main.home.model.HomeBean;
import com.lorretix.apps.biz.personal.PersonalActivity;
import com.lorretix.apps.biz.user.model.UserInfoBean;
import com.lorretix.apps.comm.adapter.TreeAdaper;
import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.util.CameraHelper;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.comm.widget.CircularImageView;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.BabyTreeBaseAdapter;

/**
 * Home
 */
public class HomeActivity extends MainBaseActivity {

	private static final String TAG = HomeActivity.class.getSimpleName();

	private LayoutInflater mInflater;

	private View mHeadView;

	private RelativeLayout mFooterView;

	private TextView tv_babyname;

	private TextView tv_babyage;

	private TextView tv_postCount;

	private TextView tv_followCount;

	private TextView tv_fansCount;

	private TextView tv_other;

	private ImageView iv_avatal;

	private TextView homeTitle;

	private LorretixBitmapCache mBitmapCache;

	public static final String REFRESH_ACTION = "com.lorretix.apps.home.refresh";

	/**
	 * Registered in onCreate and unregistered in onDestroy; any REFRESH_ACTION broadcast restarts
	 * paging and reloads the header.
	 */
	private BroadcastReceiver refreshBroad = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LorretixLog.i(TAG, "refreshBroad.onReceive");
			if (intent.getAction().equals(REFRESH_ACTION)) {
				onDownRefresh();
			}
		}
	};

	/**
	 * Timestamp cursor sent with each page request; onDownRefresh resets it to 0 and success
	 * advances it.
	 */
	private Long ts = 0L;

	/**
	 * True while the empty-list tip is inside mFooterView, so the tip is added at most once and
	 * removed when data arrives.
	 */
	private boolean hasTipView = false;

	/**
	 * Used both as the intent extra key and as the shared preferences key for the stored id.
	 */
	public static final String EXTRA_ENCODE_ID = "enc_user_id";

	private String mEncUserId = "";

	private String mCurrentUserId = "";

	/**
	 * Defaults to true, so a launch with no user id in the intent is treated as the user's own
	 * page.
	 */
	private boolean isMe = true;

	/**
	 * Stays false until GetUserInfoAsynTask reports a follow state; FollowTask toggles it after
	 * each successful request.
	 */
	private boolean isFollowed;

	private HomeBean homeBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mBitmapCache = LorretixBitmapCache.create(this);

		mCurrentUserId = getIntent().getStringExtra(EXTRA_ENCODE_ID);
		mEncUserId = SharedPreferencesUtil.getStringValue(this, EXTRA_ENCODE_ID);
		LorretixLog.v(TAG, "mEncUserId:" + mEncUserId);
		LorretixLog.v(TAG, "mCurrentUserId:" + mCurrentUserId);

		// isMe becomes false only for a non-empty intent id that differs from the stored one, and
		// it is set before super.onCreate so any override reached from there sees the final value.
		if (!TextUtils.isEmpty(mCurrentUserId) && !mCurrentUserId.equals(mEncUserId)) {
			isMe = false;
		}
		super.onCreate(savedInstanceState);

		homeTitle = (TextView) findViewById(R.id.baby_title_view_text);
		IntentFilter intentFilter = new IntentFilter(REFRESH_ACTION);
		// REFRESH_ACTION is registered here so an avatar upload can trigger a refresh; the
		// receiver must be unregistered in onDestroy.
		mContext.registerReceiver(refreshBroad, intentFilter);

		refreshHeadInfo();
	}

	@Override
	public void setLeftButton(Button titleBtn) {
		// On the user's own page, the button shows only when the intent id is non-empty and equals
		// the stored id, so it is hidden after a launch without an id; on another user's page its
		// visibility is left unchanged.
		if (isMe) {
			if (!TextUtils.isEmpty(mCurrentUserId) && mCurrentUserId.equals(mEncUserId)) {
				titleBtn.setVisibility(View.VISIBLE);
			} else {
				titleBtn.setVisibility(View.GONE);
			}
		}
		super.setLeftButton(titleBtn);
	}

	@Override
	protected PullToRefreshBase.Mode onCreate() {
		mInflater = LayoutInflater.from(mContext);
		mHeadView = mInflater.inflate(R.layout.home_list_head, null);
		mFooterView = new RelativeLayout(this);
		// Both views are added as non-selectable; the footer starts empty and later holds the tip
		// shown when there are no posts.
		getPullRefreshListView().getRefreshableView().addHeaderView(mHeadView, null, false);
		getPullRefreshListView().getRefreshableView().addFooterView(mFooterView, null, false);

		initUI();

		// 禁用list的item间距
		setDividerHeight(0);
		return super.onCreate();
	}

	private void initUI() {
		tv_babyname = (TextView) mHeadView.findViewById(R.id.babyname);
		tv_babyage = (TextView) mHeadView.findViewById(R.id.babyage);
		iv_avatal = (CircularImageView) mHeadView.findViewById(R.id.home_avatal);
		tv_postCount = (TextView) mHeadView.findViewById(R.id.post_count);
		tv_followCount = (TextView) mHeadView.findViewById(R.id.followCount);
		tv_fansCount = (TextView) mHeadView.findViewById(R.id.fansCount);
		tv_other = (TextView) mHeadView.findViewById(R.id.other);
		// At this point isFollowed is still false, so another user's page first reads as
		// follow_add until the profile request returns.
		if (isMe) {
			tv_other.setText("设置");
		} else {
			if (isFollowed) {
				tv_other.setText(getString(R.string.follow_cancel));
			} else {
				tv_other.setText(getString(R.string.follow_add));
			}
		}
	}

	public void showPhotoMenu(View view) {
		LorretixLog.i(TAG, "" + isMe);
		if (isMe) {
			showPhotoMenu("设置头像");
		}
	}

	public void showFollows(View view) {
		FollowingActivity.launch(mContext, mCurrentUserId);
	}

	public void showFans(View view) {
		FansActivity.launch(mContext, mCurrentUserId);
	}

	/**
	 * On the user's own page, this opens PersonalActivity; on another user's page, it sends a
	 * follow or unfollow request.
	 */
	public void showOther(View view) {
		if (isMe) {
			Intent i = new Intent(mContext, PersonalActivity.class);
			// 判断网络信号
			if (LorretixUtil.hasNetwork(mContext)) {
				// When online, the page opens only after the home data has loaded, or when the
				// stored status is "suspended"; when offline, it opens directly.
				if (homeBean != null) {
					i.putExtra("postCount", tv_postCount.getText());
					i.putExtra("followCount", tv_followCount.getText().toString());
					i.putExtra("fansCount", tv_fansCount.getText().toString());
					startActivity(i);
				} else {
					String status = SharedPreferencesUtil.getStringValue(mContext, "status");
					if (status.equals("suspended")) {
						startActivity(i);
					}
				}
			} else {
				startActivity(i);
			}

		} else {
			new FollowTask(this).execute();
		}
	}

	@Override
	public String getTitleString() {
		return "";
	}

	/**
	 * 获取列表适配器。
	 */
	@Override
	protected BabyTreeBaseAdapter<TreeBean> getAdapte() {
		return new TreeAdaper<TreeBean>(this, R.layout.home_list_item);
	}

	@Override
	protected void onDownRefresh() {
		// Resetting the cursor before super.onDownRefresh means the reload starts from the newest
		// data rather than from where paging stopped.
		ts = 0L;
		super.onDownRefresh();
		refreshHeadInfo();
	}

	@Override
	protected void success(DataResult dataResult) {
		LorretixLog.v("success...");
		homeBean = (HomeBean) dataResult.data;
		// A server timestamp of 0 keeps the previous cursor, so an empty page does not reset
		// paging.
		ts = (dataResult.lastTimestamp == 0) ? ts : dataResult.lastTimestamp;

		try {
			if (page == 1) {
				clearData();
			}
			// 设置信息
			// 显示宝宝年龄
			if (TextUtils.isEmpty(homeBean.age) || homeBean.age.equals("0")) {
				tv_babyage.setText("");
			} else {
				SharedPreferencesUtil.setValue(mContext, "babyage", homeBean.age);

				// Ages that contain 孕 are shown as they are; other ages get a "宝宝 " prefix, so
				// "2岁" is shown as "宝宝 2岁".
				if (homeBean.age.indexOf("孕") != -1) {
					tv_babyage.setText(homeBean.age);
				} else {
					tv_babyage.setText("宝宝 " + homeBean.age);
				}

			}

			// 设置post总数
			int postCount = Integer.valueOf(homeBean.picTotalCount).intValue()
					+ Integer.valueOf(homeBean.videoTotalCount).intValue();
			tv_postCount.setText(String.valueOf(postCount));

			if (homeBean.list.size() != 0) {
				// page is incremented only when items arrive, so the next request asks for the
				// following page.
				page++;
				setData(homeBean.list);

				// 判断是否有提示信息，有则清空
				if (hasTipView) {
					mFooterView.removeAllViews();
					mFooterView.setVisibility(View.GONE);
					hasTipView = false;
				}

			} else {
				// 判断是否加载第一页
				if (page == 1) {
					getPullRefreshListView().getRefreshableView().setEmptyView(null);
					// 判断是加载还是清空
					if (!hasTipView) {
						// The wording of the empty tip depends on whose page this is and, for
						// another user, on whether they are followed.
						if (isMe) {
							mTipView = getTipView(R.string.s_no_pics, R.drawable.no_pics);
						} else if (isFollowed) {
							mTipView = getTipView(R.string.s_no_pics_for_others, R.drawable.no_pics);
						} else {
							mTipView = getTipView(R.string.s_no_pics_for_others_1, R.drawable.no_pics);
						}
						// The tip sits in the footer rather than as the list's empty view, which
						// was cleared just above, so the header stays visible.
						mTipView.setPadding(0, 50, 0, 50);
						mFooterView.setVisibility(View.VISIBLE);
						mFooterView.addView(mTipView);
						mFooterView.setGravity(Gravity.CENTER);
						hasTipView = true;
					}
				} else {
					// 否则判断没有更多数据了
					UIHelper.ToastMessage(mContext, "抱歉哦，没有更多数据了");
				}
			}
			onRefresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void failure(DataResult dataResult) {
		super.failure(dataResult);
		// 判断用户是否为suspended状态
		if (dataResult.status == 6 && !isMe) {
			getTipView(R.string.suspended_other, R.drawable.data_error);
		}
	}

	/**
	 * 设置网络请求参数
	 */
	@Override
	protected DataResult getDataResult() {

		// Requests the intent user's posts, or the stored user's when no id was passed, ten per
		// page, with ts and page as the cursor.
		return HomeController.getHomeInfo(getLoginString(),
				TextUtils.isEmpty(mCurrentUserId) ? mEncUserId : mCurrentUserId, ts + "", "", page + "", "10", "all");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	// 裁剪结果回调，成功时上传头像
	@Override
	protected LorretixActivity.BaseHandler getCameraHelperHanlder() {
		return new LorretixActivity.BaseHandler() {
			@Override
			public void handleMessage(Message msg) {
				LorretixLog.i(TAG, "hanlder what[" + msg.what + "]");
				switch (msg.what) {
					// CACHE_SUCCESS carries the cropped image path; other messages are ignored.
					case CameraHelper.CACHE_SUCCESS:
						// 裁剪成功，更新头像
						String path = (String) msg.obj;
						// The Bitmap parameter is unused; only the cropped file path is uploaded.
						uploadHead(null, path);
						break;
					default:
						break;
				}
			}
		};
	}

	private void uploadHead(Bitmap b, String path) {
		// The login string and path become params[0] and params[1] in UpLoadHead.toNet.
		new UpLoadHead(this).execute(getLoginString(), path);
	}

	@Override
	protected void onDestroy() {
		mContext.unregisterReceiver(refreshBroad);
		super.onDestroy();
	}

	public static void launch(Context context, String userId) {
		Intent intent = new Intent(context, HomeActivity.class);
		// The id travels under EXTRA_ENCODE_ID, which onCreate compares with the stored id to
		// decide isMe.
		intent.putExtra(EXTRA_ENCODE_ID, userId);
		LorretixUtil.launch(context, intent);
	}

	@Override
	public void phraze(View v) {
		// The statistics event is recorded before the base action runs.
		StatisticsUtil.onEvent(mContext, "tabbar_home_support");
		super.phraze(v);
	}

	@Override
	public void getComment(View v) {
		StatisticsUtil.onEvent(mContext, "tabbar_home_comment");
		super.getComment(v);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LorretixLog.i("onStart");
	}

	@Override
	protected void onResume() {
		LorretixLog.i("onResume");
		// Visits to the user's own page and to another user's page are recorded under separate
		// event names.
		if (isMe) {
			StatisticsUtil.onEvent(this, "tabbar_home");
		} else {
			StatisticsUtil.onEvent(this, "enter_person_home");
		}

		super.onResume();
	}

	private void refreshHeadInfo() {
		new GetUserInfoAsynTask(this).execute();
	}

	class GetUserInfoAsynTask extends LorretixAsyncTask {

		public GetUserInfoAsynTask(Context context) {
			super(context);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected DataResult toNet(String... params) {
			// Sends mCurrentUserId as it is, which is empty when the page was launched without an
			// id.
			return HomeController.getUserInfo(getLoginString(), mCurrentUserId);
		}

		@Override
		protected void success(DataResult dataResult) {

			UserInfoBean userinfo = (UserInfoBean) dataResult.data;

			tv_followCount.setText(userinfo.followed_count);
			tv_fansCount.setText(userinfo.follower_count);

			// An is_followed value of "4" means not followed, and any other non-empty value means
			// followed; an empty value leaves both the label and isFollowed unchanged.
			if (!TextUtils.isEmpty(userinfo.is_followed)) {
				if (userinfo.is_followed.equals("4")) {
					tv_other.setText(getString(R.string.follow_add));
					isFollowed = false;
				} else {
					tv_other.setText(getString(R.string.follow_cancel));
					isFollowed = true;
				}
			}
			// Only the user's own profile is cached in shared preferences, so viewing someone
			// else's page does not overwrite it.
			if (isMe) {

				SharedPreferencesUtil.setValue(context, "babybirthday", userinfo.babybirthday);
				SharedPreferencesUtil.setValue(context, "avatar_url", userinfo.avatar_url);
				SharedPreferencesUtil.setValue(context, "nickname", userinfo.nickname);
				SharedPreferencesUtil.setValue(context, "babyname", userinfo.babyname);
				SharedPreferencesUtil.setValue(context, "babygender", userinfo.babygender);
			}

			// 设置本页title
			homeTitle.setText(userinfo.nickname + "的小家");
			tv_babyname.setText(userinfo.babyname);

			mBitmapCache.display(iv_avatal, userinfo.avatar_url);
		}

		@Override
		protected void failure(DataResult dataResult) {

		}
	}

	class FollowTask extends LorretixAsyncTask {

		public FollowTask(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String... params) {
			DataResult dataResult;
			String login = getLoginString();
			String userid = mCurrentUserId;
			// Chooses unfollow or follow from isFollowed as it stands when the request runs in the
			// background.
			if (isFollowed) {
				dataResult = UnFollowController.unfollow(login, userid);
			} else {
				dataResult = FollowController.follow(login, userid);
			}
			return dataResult;
		}

		@Override
		protected void success(DataResult dataResult) {
			// Flips the state only after the server accepts the request, so the label always
			// matches the last confirmed follow state.
			if (isFollowed) {
				tv_other.setText(getString(R.string.follow_add));
				isFollowed = false;
			} else {
				tv_other.setText(getString(R.string.follow_cancel));
				isFollowed = true;
			}
		}

		@Override
		protected void failure(DataResult dataResult) {
			UIHelper.ToastMessage(mContext, dataResult.message);
		}

	}

	private class UpLoadHead extends LorretixAsyncTask {

		public UpLoadHead(Context context) {
			super(context);
		}

		@Override
		protected DataResult toNet(String... params) {
			// Records the upload event from the background thread before posting the photo with
			// the login string and file path.
			StatisticsUtil.onEvent(context, "upload_head");
			return HomeController.postPhotoForMain(params[0], params[1]);
		}

		@Override
		protected String getDialogMessage() {
			return "头像正在上传中，请稍后...";
		}

		@Override
		protected void success(DataResult dataResult) {
			try {
				// The server returns the new avatar URL as data; a null data value throws here and
				// is reported by the toast in the catch.
				String avatar_url = dataResult.data.toString();
				if (!TextUtils.isEmpty(avatar_url)) {
					// 更新头像
					SharedPreferencesUtil.setValue(mContext, "avatar_url", avatar_url);
					// The broadcast reaches refreshBroad, which calls onDownRefresh to reload the
					// header with the new avatar and refresh the list.
					Intent refreshHeadIntent = new Intent(REFRESH_ACTION);
					mContext.sendBroadcast(refreshHeadIntent);
					UIHelper.ToastMessage(mContext, "上传头像成功");
				}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, "刷新头像失败!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void failure(DataResult dataResult) {
			UIHelper.ToastMessage(mContext, dataResult.message);
		}
	}

}
