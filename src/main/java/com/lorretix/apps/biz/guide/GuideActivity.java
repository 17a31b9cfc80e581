/*
 * Shows the intro pages and leaves the guide when the scroll layout reports a page change. If a
 * weibo account has been authorized, a checkbox offers to share a fixed message on leaving. On
 * exit, the activity records that the guide was seen for this version code. It then opens the
 * login screen when no login string is stored, or the main screen otherwise, and finishes itself.
 */
package com.lorretix.apps.biz.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.user.LoginActivity;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.widget.MyScrollLayout;
import com.lorretix.apps.comm.widget.listener.OnViewChangeListener;
import com.lorretix.apps.home.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMInfoAgent;

/**
 * activity_引导页
 */
public class GuideActivity extends LorretixActivity implements OnViewChangeListener {
	private MyScrollLayout mScrollLayout;
	private CheckBox weibo;
	/**
	 * At most one of these flags becomes true, because initView checks SINA first; when both
	 * platforms are authorized, only the SINA flag is set.
	 */
	private boolean sina_ouath = false;
	private boolean tencent_ouath = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide);
		initView();
	}
	
	private void initView() {
		mScrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);
		weibo = (CheckBox) findViewById(R.id.weibo);
        if(UMInfoAgent.isOauthed(mApplication, SHARE_MEDIA.SINA)) {
            sina_ouath = true;
            weibo.setVisibility(View.VISIBLE);
        } else if(UMInfoAgent.isOauthed(mApplication, SHARE_MEDIA.TENCENT)){
            tencent_ouath = true;
            // Relabels the checkbox for TENCENT; in the SINA case, the layout's own text is kept.
            weibo.setText("分享到腾讯微博");
            weibo.setVisibility(View.VISIBLE);
        }
		mScrollLayout.SetOnViewChangeListener(this);
	}
	
	/**
	 * Shares text only, with the image cleared, and passes no listener, so the outcome of the
	 * share is not reported here.
	 */
	private void ShareToWeibo(String content, SHARE_MEDIA media) {
		mApplication.getUmSocialService().setShareContent(content);
		mApplication.getUmSocialService().setShareImage(null);
		mApplication.getUmSocialService().directShare(mApplication, media, null);
	}

    @Override
    public void OnViewChange(int page) {
        String share = getResources().getString(R.string.guide_share_prefix)
                + LorretixUtil.getAppVersionName(mApplication)
                + getResources().getString(R.string.guide_share_middle)
                + "http://r.parenting-app.example/f44fyo"
                + getResources().getString(R.string.guide_share_suffix);
        // Only a ticked checkbox shares, to the authorized platform.
        if (sina_ouath && weibo.isChecked()) {
            ShareToWeibo(share, SHARE_MEDIA.SINA);
        } else if (tencent_ouath && weibo.isChecked()) {
            ShareToWeibo(share, SHARE_MEDIA.TENCENT);
        }

        LorretixLog.d("Default entrytrance");
        // The key embeds the version code; for example, version code 12 stores true under
        // "version_code12", so the flag is kept per version.
        SharedPreferencesUtil.setValue(mContext, "version_code" + LorretixUtil.getAppVersionCode(mContext) , true);

        // TextUtils.isEmpty treats null and "" alike, so a missing or blank login string both lead
        // to the login screen.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getStringValue(mContext,
                "login_string"))) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            MainActivity.launch(mContext);
        }
        // Finishing the activity keeps the back button from returning to the guide.
        finish();
    }
}
