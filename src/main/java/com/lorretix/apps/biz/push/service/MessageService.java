/*
 * Checks for push messages in the background each time it is started and turns new ones into
 * status-bar notifications. onStart only proceeds inside a fixed daily window, then starts one
 * worker thread per feed: the app-open promo, plus the unread count, comments, explore pages and
 * web pages when a user is signed in. Each thread wraps its DataResult in a Message tagged with a
 * MESSGEA_ID code and sends it to mHandler. The handler shows entries newer than both the install
 * time and a marker kept in SharedPreferences, then stores the next marker. onCreate sets the
 * static NotificationManager, which clearNotification shares.
 */
package com.lorretix.apps.biz.push.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.lorretix.apps.biz.HomeApplication;
import com.lorretix.apps.biz.WelcomeActivity;
import com.lorretix.apps.biz.comment.CommentActivity;
import com.lorretix.apps.biz.main.MainActivity;
import com.lorretix.apps.biz.main.find.HotActivity;
import com.lorretix.apps.biz.push.ctr.GetMessageCount;
import com.lorretix.apps.biz.push.ctr.PushController;
import com.lorretix.apps.biz.push.model.MessageCount;
import com.lorretix.apps.biz.push.model.PushMessage;
import com.lorretix.apps.comm.tools.LorretixLog;
import com.lorretix.apps.comm.ui.activity.LorretixWebviewActivity;
import com.lorretix.apps.comm.util.LorretixUtil;
import com.lorretix.apps.comm.util.DataResult;
import com.lorretix.apps.comm.util.Md5Util;
import com.lorretix.apps.comm.util.SharedPreferencesUtil;
import com.lorretix.apps.home.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MessageService extends Service {
    private static final String TAG = MessageService.class.getSimpleName();
    /**
     * Static so clearNotification can reach it without an instance; it stays null until the first
     * onCreate, and later instances reuse it.
     */
    private static NotificationManager mNotiManager = null;
    /**
     * Values for Message.what: each worker thread tags its result with one, and handleMessage
     * switches on that value to decide how the result is handled.
     */
    private static final int MESSGEA_ID_OPEN_APP = 1;
    private static final int MESSGEA_ID_GET_MESSAGE_COUNT = 2;
    private static final int MESSGEA_ID_GET_COMMENT = 3;
    private static final int MESSGEA_ID_GET_FIND = 4;
    private static final int MESSGEA_ID_GET_URL = 5;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Only the first instance created looks up the manager; the check keeps later onCreate
        // calls from replacing the shared static.
        if (mNotiManager == null) {
            mNotiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /** Today's given hour on the hour: minutes, seconds and milliseconds at zero. */
    private static long hourOfToday(int hour) {
        // Starting from the current instant keeps today's date, so a call just after midnight
        // returns the hour of the new day.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Fixed at 3, so the 08:00 to 22:00 branch is the one taken; a value outside 2 to 4 would
        // keep the defaults, a window from 0 to one second past now that lets every start through.
        int time = 3;
        long minTime = 0;
        long maxTime = System.currentTimeMillis() + 1000;
        long currentTime = System.currentTimeMillis();
        if (time == 2) {
            minTime = hourOfToday(9);
            maxTime = hourOfToday(22);
        } else if (time == 3) {
            // Locale.CHINA does not change the time zone, which stays the device default. The
            // window runs from 08:00:00.000 to 22:00:00.000 today.
            minTime = hourOfToday(8);
            maxTime = hourOfToday(22);
        } else if (time == 4) {
            minTime = hourOfToday(7);
            maxTime = hourOfToday(22);
        }
        // Returns without fetching anything outside the window: at 07:59 or at exactly
        // 08:00:00.000 the first test holds and the start is ignored, at 22:00:00.000 it still
        // runs, and one millisecond later it is skipped.
        if (currentTime <= minTime || currentTime > maxTime) {
            return;
        }
        // The app-open feed runs whether or not a user is signed in, but only when a network is
        // reported; when offline no thread starts and the handler receives nothing for this feed.
        if (LorretixUtil.hasNetwork(this)) {

            new Thread() {

                @Override
                public void run() {
                    LorretixLog.i(TAG, "onStart android_promo_home_1");
                    // There is no try block here, unlike getMessage, so any exception thrown by
                    // the fetch ends the thread and no Message is sent.
                    DataResult ret = PushController.getMessage("android_promo_home_1");
                    Message message = new Message();
                    message.obj = ret;
                    message.what = MESSGEA_ID_OPEN_APP;
                    // Sending to mHandler moves the result off this worker thread onto the
                    // handler's thread, where the notifications and preference writes happen.
                    mHandler.sendMessage(message);
                }

            }.start();
        }
        // The four user feeds start only when a non-blank stored user id exists; they start in
        // this order, but their threads may finish and report in any order, and each feed is
        // handled under its own preference key.
        final String userId = SharedPreferencesUtil.getStringValue(this, "enc_user_id");
        if (userId != null && !userId.trim().equals("")) {
            LorretixLog.i(TAG, "onStart userId[" + userId + "]");
            getMessage();
            getComment(userId);
            getFind();
            getUrl();
        }
    }

    private void getMessage() {
        // Without a non-blank login token no thread starts and no count is broadcast.
        final String token = SharedPreferencesUtil.getStringValue(MessageService.this, "login_string");
        if (token == null || token.trim().equals("")) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                Message message = new Message();
                DataResult ret = null;
                try {
                    // Unlike the other feeds, this one always sends a result: the fetched one, a
                    // status -1 result when offline, or a status -2 result if the fetch throws.
                    // The handler only broadcasts status 0.
                    if (LorretixUtil.hasNetwork(MessageService.this)) {
                        ret = GetMessageCount.get(token);
                    } else {
                        ret = new DataResult();
                        ret.message = "没有网络连接哦";
                        ret.status = -1;
                    }

                } catch (Exception e) {
                    ret = new DataResult();
                    ret.message = "系统错误";
                    ret.status = -2;
                }
                message.obj = ret;
                message.what = MESSGEA_ID_GET_MESSAGE_COUNT;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    private void getComment(final String userId) {
        new Thread() {

            @Override
            public void run() {
                LorretixLog.i(TAG, "onStart getComment");
                // The feed key is the user id with a fixed suffix appended, hashed by Md5Util.md5,
                // then followed by "_10", which gives each user id a separate comment feed.
                String mkey = Md5Util.md5(userId + "SALT_PLACEHOLDER") + "_10";
                DataResult ret = PushController.getMessage(mkey);
                Message message = new Message();
                message.obj = ret;
                message.what = MESSGEA_ID_GET_COMMENT;
                mHandler.sendMessage(message);
            }

        }.start();
    }

    private void getFind() {
        new Thread() {

            @Override
            public void run() {
                LorretixLog.i(TAG, "onStart getFind");
                // Explore-page pushes come from the "android_promo_home_9" feed, and the handler
                // uses that same name as the preference key for this feed's marker.
                DataResult ret = PushController.getMessage("android_promo_home_9");
                Message message = new Message();
                message.obj = ret;
                message.what = MESSGEA_ID_GET_FIND;
                mHandler.sendMessage(message);
            }

        }.start();
    }

    private void getUrl() {
        new Thread() {

            @Override
            public void run() {
                LorretixLog.i(TAG, "onStart getUrl");
                // Web-page pushes come from the "android_promo_home_3" feed; the handler also uses
                // that name as this feed's marker key.
                DataResult ret = PushController.getMessage("android_promo_home_3");
                Message message = new Message();
                message.obj = ret;
                message.what = MESSGEA_ID_GET_URL;
                mHandler.sendMessage(message);
            }

        }.start();
    }

    private void showNotification(String contentTitle, String content, int notifyId, Intent intent) {
        // Sound and vibration are each added unless the user turned them off; both default to on
        // when never set.
        boolean notifySound = SharedPreferencesUtil.getBooleanValue(this, "notify_sound", true);
        boolean notifyViarate = SharedPreferencesUtil.getBooleanValue(this, "notify_vibrate", true);
        Notification notification = new Notification(R.drawable.ic_launcher, content, System.currentTimeMillis());
        if (notifySound) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (notifyViarate) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // The activity is started from a service rather than from an activity's task, so the
        // launch needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // notifyId is also the PendingIntent request code, so each serial number gets its own
        // PendingIntent; reusing an id refreshes its extras through FLAG_UPDATE_CURRENT instead of
        // keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(this, contentTitle, content, pendingIntent);
        // This is an assignment, not an OR, so FLAG_AUTO_CANCEL is the only flag set, and tapping
        // the notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Posting under an id that is already shown replaces that notification instead of adding a
        // second one.
        mNotiManager.notify(notifyId, notification);
    }

    private void showNotificationStartApp(String contentTitle, String content, int notifyId) {
        Intent intent = new Intent();
        intent.setClass(this, WelcomeActivity.class);
        showNotification(contentTitle, content, notifyId, intent);
    }

    private void showNotificationComment(String contentTitle, String content, int notifyId, String articleId,
            String articleType) {
        showNotification(contentTitle, content, notifyId, CommentActivity.getLaunchIntent(this, articleId, articleType));
    }

    private void showNotificationFindMain(String contentTitle, String content, int notifyId) {
        // A tap opens MainActivity on its TAB_2 tab.
        showNotification(contentTitle, content, notifyId, MainActivity.getLaunchIntent(this, MainActivity.TAB_2));
    }

    private void showNotificationFindChannel(String contentTitle, String content, int notifyId, String id,
            String name, String tab) {

        // Maps the server's tab value to the one the activity takes: "video" becomes "Video", and
        // any other value, including "Video" itself, becomes "Photo". tab must be non-null because
        // equals is called on it.
        String convertTab = "Photo";
        if (tab.equals("video")) {
            convertTab = "Video";
        }
        showNotification(contentTitle, content, notifyId,
                HotActivity.getLaunchChannelIntent(this, id, name, convertTab));
    }

    private void showNotificationFindTag(String contentTitle, String content, int notifyId, String id, String name,
            String tab) {
        // This uses the same tab mapping as the channel case, but the intent opens HotActivity on
        // a tag instead of a channel.
        String convertTab = "Photo";
        if (tab.equals("video")) {
            convertTab = "Video";
        }
        showNotification(contentTitle, content, notifyId, HotActivity.getLaunchTagIntent(this, id, name, convertTab));
    }

    private void showNotificationWeb(String contentTitle, String content, int notifyId, String url) {
        // The notification title is reused as the title passed to the web view activity.
        showNotification(contentTitle, content, notifyId, LorretixWebviewActivity.getLaunchIntent(this,
                url, contentTitle));
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that creates the service, and every case below runs there, never on the
     * worker threads.
     */
    private Handler mHandler = new ServicHandler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MESSGEA_ID_OPEN_APP: {// 打开app消息
                // The cast assumes the worker sent a DataResult. Status 0 means success; any other
                // status skips the feed and leaves its stored marker untouched.
                DataResult ret = (DataResult) msg.obj;
                if (ret.status == 0) {
                    @SuppressWarnings("unchecked")
                    ArrayList<PushMessage> data = (ArrayList<PushMessage>) ret.data;
                    // This is the last marker stored for this feed; a stored value of -1 lets
                    // every message past the marker check below.
                    int serial_number = SharedPreferencesUtil.getIntValue(MessageService.this, "android_promo_home_1");
                    for (PushMessage pushMessage : data) {
                        // A message is shown only if its serial number is at least the install
                        // time and above the stored marker. With install time 50 and marker 100,
                        // serials 40, 90 and 120 produce one notification, for 120.
                        if (pushMessage.serial_number >= LorretixUtil
                                .getAppInstallTime(getApplicationContext())) {
                            if (serial_number == -1 || serial_number < pushMessage.serial_number) {
                                // The serial number is also the notification id, so distinct
                                // messages appear side by side, while a repeated serial replaces
                                // its earlier notification.
                                showNotificationStartApp(getResources().getString(R.string.app_name), pushMessage.alert,
                                        pushMessage.serial_number);
                            }
                        }
                    }
                    // The new marker is the response's totalSize; when that is 0 the install time
                    // is stored instead, so a zero is never saved and the next run compares
                    // against the install time.
                    if(ret.totalSize==0){
                        ret.totalSize=(int)LorretixUtil.getAppInstallTime(getApplicationContext());
                    }
                    // The marker is written after the loop, so updating it cannot hide messages
                    // from the same batch.
                    SharedPreferencesUtil.setValue(getApplicationContext(), "android_promo_home_1", ret.totalSize);
                }
                break;
            }
            case MESSGEA_ID_GET_MESSAGE_COUNT: {//获取未读消息
                DataResult getMessageCount = (DataResult) msg.obj;
                if (getMessageCount.status == 0) {
                    // Only a successful count is broadcast; the offline and error results built in
                    // getMessage are dropped here.
                    HomeApplication.sendGetMessageCountBroadcast(getApplicationContext(),
                            (MessageCount) getMessageCount.data);
                }
                break;
            }
            case MESSGEA_ID_GET_COMMENT: {//获取评论
                DataResult comment = (DataResult) msg.obj;
                if (comment.status == 0) {
                    @SuppressWarnings("unchecked")
                    ArrayList<PushMessage> data = (ArrayList<PushMessage>) comment.data;
                    // This key is the same for every user id, unlike the per-user feed key built
                    // in getComment.
                    int serial_number = SharedPreferencesUtil.getIntValue(MessageService.this, "android_promo_home_10");
                    for (PushMessage pushMessage : data) {
                        if (pushMessage.serial_number >= LorretixUtil
                                .getAppInstallTime(getApplicationContext())) {
                            if (serial_number == -1 || serial_number < pushMessage.serial_number) {
                                // entity_id and entity_type are passed to CommentActivity's launch
                                // intent as the article id and type.
                                showNotificationComment(getResources().getString(R.string.app_name),
                                        pushMessage.alert, pushMessage.serial_number, pushMessage.entity_id,
                                        pushMessage.entity_type);
                            }
                        }
                    }
                    if(comment.totalSize==0){
                        comment.totalSize=(int)LorretixUtil.getAppInstallTime(getApplicationContext());
                    }
                    SharedPreferencesUtil.setValue(getApplicationContext(), "android_promo_home_10",
                            comment.totalSize);
                }
                break;
            }
            case MESSGEA_ID_GET_FIND: {//获取发现
                DataResult find = (DataResult) msg.obj;
                if (find.status == 0) {
                    @SuppressWarnings("unchecked")
                    ArrayList<PushMessage> data = (ArrayList<PushMessage>) find.data;
                    int serial_number = SharedPreferencesUtil.getIntValue(MessageService.this, "android_promo_home_9");
                    for (PushMessage pushMessage : data) {
                        if (pushMessage.serial_number >= LorretixUtil
                                .getAppInstallTime(getApplicationContext())) {
                            if (serial_number == -1 || serial_number < pushMessage.serial_number) {
                                // explore_page picks the destination: "index" opens the main tab,
                                // and "channel" and "tag" open HotActivity. Any other value shows
                                // nothing, yet the marker below still moves past that message.
                                if (pushMessage.explore_page.equals("index")) {
                                    showNotificationFindMain(getResources().getString(R.string.app_name),
                                            pushMessage.alert, pushMessage.serial_number);
                                } else if (pushMessage.explore_page.equals("channel")) {
                                    showNotificationFindChannel(getResources().getString(R.string.app_name),
                                            pushMessage.alert, pushMessage.serial_number, pushMessage.channel_id,
                                            pushMessage.channel_name, pushMessage.tab);
                                } else if (pushMessage.explore_page.equals("tag")) {
                                    showNotificationFindTag(getResources().getString(R.string.app_name),
                                            pushMessage.alert, pushMessage.serial_number, pushMessage.tag_id,
                                            pushMessage.tag_name, pushMessage.tab);
                                }
                            }
                        }
                    }
                    if (find.totalSize == 0) {
                        find.totalSize = (int) LorretixUtil.getAppInstallTime(getApplicationContext());
                    }
                    SharedPreferencesUtil.setValue(getApplicationContext(), "android_promo_home_9",
                            find.totalSize);
                }
                break;
            }
            case MESSGEA_ID_GET_URL: {//获取指定URL的webview提示
                DataResult url = (DataResult) msg.obj;
                if (url.status == 0) {
                    @SuppressWarnings("unchecked")
                    ArrayList<PushMessage> data = (ArrayList<PushMessage>) url.data;
                    int serial_number = SharedPreferencesUtil.getIntValue(MessageService.this, "android_promo_home_3");
                    for (PushMessage pushMessage : data) {
                        if (pushMessage.serial_number >= LorretixUtil
                                .getAppInstallTime(getApplicationContext())) {
                            if (serial_number == -1 || serial_number < pushMessage.serial_number) {
                                // u is passed as the url argument that the web view activity
                                // receives.
                                showNotificationWeb(getResources().getString(R.string.app_name), pushMessage.alert,
                                        pushMessage.serial_number, pushMessage.u);
                            }
                        }
                    }
                    if(url.totalSize==0){
                        url.totalSize=(int)LorretixUtil.getAppInstallTime(getApplicationContext());
                    }
                    SharedPreferencesUtil.setValue(getApplicationContext(), "android_promo_home_3", url.totalSize);
                }
                break;
            }
            default:
                break;
            }

        }

    };
    /**
     * An empty Handler subclass; all message handling comes from the anonymous subclass assigned
     * to mHandler.
     */
    private static class ServicHandler extends Handler{}
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     *  清空所有通知
     */
    public static void clearNotification() {
        // Does nothing until some instance has run onCreate, because only onCreate sets the
        // manager; any Throwable from cancelAll is logged and swallowed, so callers never see it.
        try {
            if(mNotiManager != null){
                mNotiManager.cancelAll();
            }
        } catch (Throwable e) {
            LorretixLog.i(TAG, "clearNotification e[" + e + "]");
        }
    }
    
}
