/*
 * Base screen for lists of posts that can be pulled down to reload from page one and pulled up to
 * load more. It has shared click handlers for a row's author, like, preview and comment buttons,
 * and each of them reads the row's TreeBean from the clicked view's tag. A receiver is registered
 * in onCreate and unregistered in onDestroy; it listens for comment-count broadcasts and adds one
 * to the matching row's count. Likes go through a LorretixAsyncTask subclass that writes the
 * server's new count into both the count label and the row's bean.
 */
package com.lorretix.apps.biz.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorretix.apps.biz.camcorder.CamcorderPreviewActivity;
import com.lorretix.apps.biz.comment.CommentActivity;
import com.lorretix.apps.biz.main.home.HomeActivity;
import com.lorretix.apps.comm.ctr.TreeController;
import com.lorretix.apps.comm.model.TreeBean;
import com.lorretix.apps.comm.net.LorretixAsyncTask;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.PhotoActivity;
import com.lorretix.apps.comm.ui.activity.PhotoUpAndDownRefreshActivity;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.StatisticsUtil;
import com.lorretix.apps.comm.util.UIHelper;
import com.lorretix.apps.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.LinkedList;

public abstract class MainBaseActivity extends PhotoUpAndDownRefreshActivity {

    /**
     * Page size as a string, passed straight into list requests by subclasses.
     */
    protected static final String LIMIT = "10";
    private static final String TAG = MainBaseActivity.class.getSimpleName();
    protected static final String REFRESH_COMMENT_COUNT_ACTION = "com.lorretix.apps.home.refreshCommentCount";
    protected static final String ON_REFRESH_BROAD_ACTION = "com.lorretix.apps.home.refresh";

    /**
     * Page to request next; onDownRefresh sets it back to 1 and onUpRefresh leaves it unchanged.
     */
    protected int page = 1;

    /**
     * Registered without a handler, so onReceive runs on the main thread.
     */
    protected BroadcastReceiver br = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            LorretixLog.i(TAG, "onReceive");
            if (intent.getAction().equals(REFRESH_COMMENT_COUNT_ACTION)) {
                final String id = intent.getStringExtra("ArticleId");
                final String type = intent.getStringExtra("ArticleType");
                final LinkedList<TreeBean> list = getmListItems();
                Thread thread = new Thread() {

                    public void run() {
                        // The fans and search screens hold other rows than posts: nothing to count.
                        if (!list.isEmpty() && (Object) list.getFirst() instanceof TreeBean) {
                            for (TreeBean treeBean : list) {
                                if (treeBean.getId().equals(id) && treeBean.getDataType().equals(type)) {
                                    // Counts are stored as strings: "4" is parsed, becomes 5 and
                                    // is written back as "5"; a non-numeric count throws
                                    // NumberFormatException.
                                    int newCount = Integer.valueOf(treeBean.getCommentCount()) + 1;
                                    treeBean.setCommentCount(newCount + "");
                                    // Only the first row matching both id and type is updated, and
                                    // the list is refreshed once for it.
                                    onRefresh();
                                    break;
                                }
                            }
                        }
                    }

                };
                // run() executes the body directly on the calling thread, so the update and
                // onRefresh finish inside onReceive.
                thread.run();
            }
        }

    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy, so the receiver is registered for the whole
        // life of the activity.
        registerReceiver();
    }

    @Override
    protected PullToRefreshBase.Mode onCreate() {
        getPullRefreshListView().getRefreshableView().setSelector(R.drawable.trans);
        // BOTH enables pull-down and pull-up, which lead to onDownRefresh and onUpRefresh below.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    protected void onDownRefresh() {
        // Reset before the request so the reload starts from the first page.
        page = 1;
        onNetStart();
    }

    @Override
    protected void onUpRefresh() {
        onNetStart();
    }

    public void goHome(View v) {
        // The clicked view's tag must hold a TreeBean; any other tag throws ClassCastException.
        TreeBean bean = (TreeBean) v.getTag();
        HomeActivity.launch(mContext, bean.getAuthorEncodeId());
    }

    public void phraze(View v) {
        TreeBean bean = (TreeBean) v.getTag();
        // These arrive in toNet as params[0] login string, params[1] post id and params[2] data
        // type.
        new PhrazeAsynTask(mContext, v, bean.getDataType()).execute(getLoginString(), bean.getId(),
                bean.getDataType());
    }

    public void preview(View v) {
        TreeBean bean = (TreeBean) v.getTag();
        // Any type other than "photo", in any letter case, is treated as a video.
        if (bean.getDataType().equalsIgnoreCase("photo")) {
            PhotoActivity.launch(mContext, bean.getPicBigUrl());
            StatisticsUtil.onEvent(mContext, "look_pic");
        } else {
            CamcorderPreviewActivity.launch(mContext, bean.getVideoUrl(), true);
            StatisticsUtil.onEvent(mContext, "look_video");
        }
    }

    public void getComment(View v) {
        TreeBean bean = (TreeBean) v.getTag();
        CommentActivity.launch(mContext, bean.getId(), bean.getDataType());
    }

    class PhrazeAsynTask extends LorretixAsyncTask {
        TextView tvPhrazeCount;

        public PhrazeAsynTask(Context context) {
            super(context);
        }

        @Override
        protected void onPreExecute() {

        }

        public PhrazeAsynTask(Context context, View v, String dateType) {
            super(context);
            // The count label is looked up inside the clicked view, so that view must contain the
            // phraze TextView.
            tvPhrazeCount = (TextView) v.findViewById(R.id.phraze);
        }

        @Override
        protected DataResult toNet(String... params) {
            return TreeController.phrazePhoto(params[0], params[1], params[2]);
        }

        @Override
        protected void success(DataResult dataResult) {
            // Status 0 with non-null data carries the new like count; it updates both the label
            // and the TreeBean held as the label's tag, so that tag must be a TreeBean.
            if (dataResult.status == 0) {
                if (dataResult.data != null) {
                    tvPhrazeCount.setText(String.valueOf(dataResult.data));
                    TreeBean tag = (TreeBean) tvPhrazeCount.getTag();
                    tag.setHearCount(String.valueOf(dataResult.data));
                }
            }
            // A non-empty server message is shown whether or not the like succeeded.
            if (!TextUtils.isEmpty(dataResult.message)) {
                UIHelper.ToastMessage(MainBaseActivity.this.mContext, dataResult.message);
            }
        }

        @Override
        protected void failure(DataResult dataResult) {

            UIHelper.ToastMessage(MainBaseActivity.this.mContext, dataResult.message);
        }
    }

    /**
     * The caller fills the ArticleId and ArticleType extras that br reads; the action set here
     * replaces any action already on the intent.
     */
    public static void sendRefreshCommentCountBr(Context context, Intent intent) {
        LorretixLog.i(TAG, "sendRefreshCommentCountBr");
        intent.setAction(REFRESH_COMMENT_COUNT_ACTION);
        context.sendBroadcast(intent);
    }

    private void registerReceiver() {
        LorretixLog.i(TAG, "registerBroad");
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_COMMENT_COUNT_ACTION);
        registerReceiver(br, filter);
    }

    private void unregisterReceiver() {
        LorretixLog.i(TAG, "unregisterReceiver");
        if (br != null) {
            unregisterReceiver(br);
        }
    }
}
