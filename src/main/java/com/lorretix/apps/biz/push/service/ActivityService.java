/*
 * A service with no behaviour of its own; onBind returns null, so no client can bind to it.
 */
package com.lorretix.apps.biz.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ActivityService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
