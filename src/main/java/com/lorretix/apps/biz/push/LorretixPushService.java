/*
 * Schedules repeated runs of MessageService from the application context. getInstance makes a
 * single instance and keeps it in a static field for the life of the process. startMessageService
 * starts the service at once and also arms a repeating alarm that starts it again later.
 */
package com.lorretix.apps.biz.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lorretix.apps.biz.push.service.MessageService;

/**
 * Starts the message poller. MessageService polls once per start, so besides starting it now
 * this sets a repeating alarm that starts it again every half hour.
 */
public class LorretixPushService {
    private static final long INTERVAL = AlarmManager.INTERVAL_HALF_HOUR;

    private static LorretixPushService mInstance = null;

    private Context mContext;

    private LorretixPushService(Context context) {
        // The application context is kept instead of the caller's, so the static instance does not
        // hold an activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns the one instance, made on the first call. The flag has no meaning shown by the only
     * caller (WelcomeActivity passes false), so it is accepted and not used.
     */
    public static synchronized LorretixPushService getInstance(Context context, boolean flag) {
        if (mInstance == null) {
            mInstance = new LorretixPushService(context);
        }
        return mInstance;
    }

    /**
     * Starts MessageService now and schedules it every INTERVAL. Calling it again replaces the
     * alarm, as the PendingIntent is the same.
     */
    public void startMessageService() {
        Intent intent = new Intent(mContext, MessageService.class);
        mContext.startService(intent);
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so a run that falls due
        // during sleep happens at the next wake. The first repeat comes one INTERVAL after this
        // call, because the service has just been started directly.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL,
                INTERVAL, pendingIntent);
    }
}
