/*
 * Shows the signed-in user's profile header and links to the friend search, invite, profile edit,
 * settings and bound-album screens. The counts come from extras of the launching intent, while the
 * nickname and avatar URL come from shared preferences. The header is filled only when
 * LorretixUtil reports a network connection. Coming back from a screen with RESULT_OK fills the
 * header again, which picks up a changed nickname or avatar from preferences.
 */
package com.lorretix.apps.biz.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.apps.comm.bitmap.LorretixBitmapCache;
import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.widget.CircularImageView;
import com.lorretix.apps.home.R;

/**
 * 个人信息
 */
public class PersonalActivity extends LorretixTitleAcitivty {

    ImageView iv_avatal;
    TextView tv_nickname;
    private TextView postCount;
    private TextView followCount;
    private TextView fansCount;

    private LorretixBitmapCache bitmapCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bitmap cache must exist before setHeadData, which may display the avatar through it.
        bitmapCache = LorretixBitmapCache.create(PersonalActivity.this);

        initUI();
        setHeadData();
    }

    private void initUI() {
        // The layout's avatar view is a CircularImageView, stored through its ImageView type.
        iv_avatal = (CircularImageView) findViewById(R.id.avatal);
        tv_nickname = (TextView) findViewById(R.id.nickname);
        postCount = (TextView) findViewById(R.id.postCount);
        followCount = (TextView) findViewById(R.id.followCount);
        fansCount = (TextView) findViewById(R.id.fansCount);
    }

    private void setHeadData() {
        Intent intent = getIntent();
        String postCountStr = intent.getStringExtra("postCount");
        String followCountStr = intent.getStringExtra("followCount");
        String fansCountStr = intent.getStringExtra("fansCount");
        String nickname = SharedPreferencesUtil.getStringValue(mContext, "nickname");

        // Without a network the header keeps what the layout defines, including the avatar.
        if (LorretixUtil.hasNetwork(mContext)) {
            tv_nickname.setText(nickname);
            // An empty or missing count keeps whatever the view already shows instead of clearing
            // it.
            if (!TextUtils.isEmpty(postCountStr)) {
                postCount.setText(postCountStr);
            }
            if (!TextUtils.isEmpty(followCountStr)) {
                followCount.setText(followCountStr);
            }
            if (!TextUtils.isEmpty(fansCountStr)) {
                fansCount.setText(fansCountStr);
            }
            displayAvatar();
        }
    }

    private void displayAvatar() {
        String avatalUrl = SharedPreferencesUtil.getStringValue(mContext, "avatar_url");
        bitmapCache.display(iv_avatal, avatalUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, so any screen returning RESULT_OK, not only the profile
        // screen started with code 1, refreshes the header. The count extras are still those of
        // the current intent.
        if (resultCode == RESULT_OK) {
            setHeadData();
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.personal_info);
    }

    @Override
    public int getBodyView() {
        return R.layout.personal_activity;
    }

    public void findFriend(View v) {
        Intent intent = new Intent(mContext, SearchFriendActivity.class);
        this.startActivity(intent);
    }

    public void goInvite(View v) {
        InviteActivity.launch(this);
    }

    public void goPersonalInfo(View v) {
        Intent intent = new Intent(mContext, PersonalInfoActivity.class);
        // Started for a result so that a RESULT_OK return refreshes the header in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    public void goSetting(View v) {
        Intent intent = new Intent(mContext, SettingActivity.class);
        this.startActivity(intent);
    }

    public void goBind(View v) {
        AlbumActivity.launch(mContext);
    }

}
