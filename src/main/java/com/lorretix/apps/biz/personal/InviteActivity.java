/*
 * Offers invitation shares through three application-level helpers, each sending the same invite
 * text. Activity results from social login are passed on to the matching single-sign-on handler of
 * the application's social service.
 */
package com.lorretix.apps.biz.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorretix.apps.comm.ui.activity.LorretixTitleAcitivty;
import com.lorretix.apps.home.R;
import com.umeng.socialize.controller.UMSsoHandler;

public class InviteActivity extends LorretixTitleAcitivty {
    
    private static final String TAG = InviteActivity.class.getSimpleName();
    
    @Override
    public String getTitleString() {
        return getString(R.string.invite);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code selects the handler; if the config has none for that code, the result
        // is not forwarded.
        UMSsoHandler handler = mApplication.getUmSocialService().getConfig().getSsoHandler(requestCode);
        if (handler != null) {
            handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it instead of the intent that
        // first started the activity.
        setIntent(intent);
    }

    private String getIniteContent() {
        // The invite text is the localized message followed by a fixed link.
        return getString(R.string.invite_content) + "http://invite.example/app";
    }

    private String getIniteTitle() {
        return getString(R.string.app_name);
    }

    public void inviteByWeixin(View v) {
        mApplication.shareByWeixin(this, getIniteContent(), null);
    }
    
    public void inviteBySMS(View v) {
        mApplication.shareBySMS(this, getIniteContent());
    }

    public void inviteByQQ(View v) {
        // Only the QQ helper also receives a title, which is the app name.
        mApplication.shareByQQ(this, getIniteTitle(), getIniteContent());
    }

    public static void launch(Activity from) {
        Intent it = new Intent(from, InviteActivity.class);
        from.startActivity(it);
    }

    @Override
    public int getBodyView() {
        return R.layout.invite_activity;
    }

}
