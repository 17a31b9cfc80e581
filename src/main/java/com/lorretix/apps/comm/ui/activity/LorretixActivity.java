/*
 * Base activity that gives subclasses shared dialog helpers, login lookups from shared
 * preferences, and closing across activities by broadcast. onCreate makes the activity its own
 * close listener. onCloseCreate then registers a receiver for the exit action, and onDestroy
 * removes it through onCloseDestroy. closeOtherActivity sends that action, so each activity of
 * this class with a registered receiver finishes, the sender included. Loading and alert dialogs
 * are kept in fields, reused across calls and dropped in onDestroy.
 */
package com.lorretix.apps.comm.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lorretix.apps.biz.HomeApplication;
import com.lorretix.apps.comm.ui.listener.LorretixCloseListener;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.ButtomClickUtil;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.umeng.socialize.controller.UMSsoHandler;

public class LorretixActivity extends Activity implements View.OnClickListener, LorretixCloseListener {
    /**
     * Static, so all instances share one value, and each onCreate overwrites it with the current
     * screen width.
     */
    protected static int SCREEN_WITH;
    /**
     * Set to this in onCreate. The create and destroy close hooks are called through it and are
     * skipped when it is null.
     */
    protected LorretixCloseListener babytreecloselistener;
    protected Activity mContext;
    // 通用对话框
    protected ProgressDialog mLoadingDialog;
    // 显示带确认按钮的对对话框
    protected AlertDialog.Builder builder;

    protected HomeApplication mApplication;

    /**
     * Finishes this activity on any broadcast it receives. onCloseCreate registers it only for the
     * exit action.
     */
    protected BroadcastReceiver broadcastReceiverForHome = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LorretixActivity.this.finish();

        }
    };

    /**
     * 显示左右按乎的对话框
     * 
     * @param title 标题
     * @param msg 消息
     * @param view 视图
     * @param leftText 左按乎上的文字
     * @param leftListener 左按乎的监听事件
     * @param rightText 右按乎上的文字
     * @param rightListener 右按乎的监听事件
     */
    public void showAlertDialog(String title, String msg, View view, String leftText,
            DialogInterface.OnClickListener leftListener, String rightText,
            DialogInterface.OnClickListener rightListener) {
        builder = null;
        // Each call starts a new builder, so no title, buttons or view carry over from an earlier
        // dialog.
        builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // A custom view replaces the message: msg is ignored whenever view is non-null, and a null
        // or empty msg sets no message.
        if (view != null) {
            builder.setView(view);
        } else {
            if (msg != null && !msg.equalsIgnoreCase("")) {
                builder.setMessage(msg);
            }
        }
        // The left text and listener go on the positive button and the right ones on the negative
        // button. Because the dialog is not cancelable, back does not close it, so a button must.
        builder.setPositiveButton(leftText, leftListener);
        builder.setNegativeButton(rightText, rightListener);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 显示列表对话框
     * 
     * @param title 标题
     * @param items 列表项的数组内容
     * @param listner 列表项的监听事件
     */
    protected void showAlertItemDialog(String title, String items[], DialogInterface.OnClickListener listner) {
        builder = null;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // Tapping an item calls listner with that item's index.
        builder.setItems(items, listner);
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Same as the three-argument form, except the caller chooses whether back closes the dialog.
     */
    protected void showAlertItemDialog(String title, String items[], DialogInterface.OnClickListener listner,
            boolean cancelable) {
        builder = null;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(items, listner);
        builder.setCancelable(cancelable);
        builder.show();
    }

    /**
     * 显示指定内容的等待对话框
     * 
     * @param msg
     */
    public void showLoadingDialog(String msg) {
        // One ProgressDialog is created lazily and reused. A call while it is already showing only
        // updates the message and cancelable flag instead of showing a second dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCancelable(false);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 显示指定内容的等待对话框
     * 
     * @param msg
     */
    public void showLoadingDialog(String msg, boolean isCabncelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.setCancelable(isCabncelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 显示提交中的等待对话框
     */
    public void showLoadingDialog() {
        showLoadingDialog("提交中...");
    }

    public void showLoadingDialog(boolean isCabncelable) {
        showLoadingDialog("提交中...", isCabncelable);
    }

    /**
     * 关闭对话框
     */
    protected void closeDialog() {
        // Hides the dialog but keeps the instance, so a later showLoadingDialog reuses it.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * 释毁对话框
     * 
     */
    private void delDialog() {

        // Dismisses before dropping the reference, so a showing dialog is not left attached to the
        // finished activity.
        closeDialog();

        if (mLoadingDialog != null) {
            mLoadingDialog = null;
        }
        if (builder != null) {
            builder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate and before the check below, so each create reaches
        // onCloseCreate and registers the exit receiver.
        babytreecloselistener = this;
        /**
         * 获取当前手机的屏幕宽度
         */
        SCREEN_WITH = LorretixUtil.getScreenWidth(this);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // Requires the application class to be HomeApplication, otherwise this cast throws.
        // onActivityResult relies on this field being set.
        this.mApplication = (HomeApplication) getApplication();
        if (babytreecloselistener != null) {
            babytreecloselistener.onCloseCreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (babytreecloselistener != null) {
            babytreecloselistener.onCloseDestroy();
        }

        delDialog();
    }

    @Override
    public void onClick(View v) {
        if (ButtomClickUtil.isFastDoubleClick()) {
            return;
        }
    }

    public void onCloseCreate() {
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action sent by closeOtherActivity.
        intentFilter.addAction("com.lorretix.apps.home.exit");
        registerReceiver(broadcastReceiverForHome, intentFilter);
    }

    public void onCloseDestroy() {
        if (broadcastReceiverForHome != null) {
            // unregisterReceiver throws if the receiver is not registered, for example when a
            // subclass replaced onCloseCreate. The exception is printed and ignored, so onDestroy
            // still reaches delDialog.
            try {
                unregisterReceiver(broadcastReceiverForHome);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    protected void closeOtherActivity() {
        Intent intent = new Intent();
        // Also reaches this activity's own receiver, so the caller finishes too.
        intent.setAction("com.lorretix.apps.home.exit"); // 退出程序.
        sendBroadcast(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.onResume(this);
    }

    /**
     * Empty Handler subclass bound to the looper of the thread that creates it.
     * LorretixPhotoToolActivity returns an anonymous one for CameraHelper.
     */
    public static class BaseHandler extends Handler {
    }

    /**
     * 是否已登录
     * 
     * @return
     */
    protected boolean isLogin() {
        // Logged in means only that the stored login_string is neither null nor empty; no server
        // check is made.
        String loginString = SharedPreferencesUtil.getStringValue(this, "login_string");
        if (loginString != null && !loginString.equalsIgnoreCase("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取登录序列化字符串
     * 
     * @return
     */
    protected String getLoginString() {
        return SharedPreferencesUtil.getStringValue(LorretixActivity.this, "login_string");
    }

    /**
     * 获取enc_user_id
     * 
     * @return
     */
    protected String getEncUserId() {
        return SharedPreferencesUtil.getStringValue(LorretixActivity.this, "enc_user_id");
    }

    /**
     * 处理SSO操作的回调。不处理此回调将无法使用SSO
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finds the SSO handler for this request code. When none matches, the null result is
        // skipped and the result is left to subclasses.
        UMSsoHandler ssoHandler = mApplication.getUmSocialService().getConfig().getSsoHandler(requestCode);

        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
