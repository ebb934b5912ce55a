// Stand-in for the keep-alive framework (com.keepalive.core) that the app's WeatherService builds on; it is not
// served anywhere. Called members only: a foreground service that posts its notification and is restarted (START_STICKY).
package com.keepalive.core.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.keepalive.core.runtime.KeepAliveRuntime;

/**
 * A service kept in the foreground by its notification. On each start it posts the quick
 * notification (createNotification with DEFAULT_ACTION) at once, as a foreground service must,
 * then builds the full one (createNotification with the intent's action) off the main thread,
 * since that may wait for data, and puts it in place.
 */
public abstract class KeepAliveService extends Service {

    /** Action asking for the quick notification that needs no data. */
    public static final String DEFAULT_ACTION = "com.keepalive.core.action.DEFAULT";

    public static final int NOTIFICATION_ID = 1001;

    public abstract Notification createNotification(String action, Bundle args);

    @Override
    public void onCreate() {
        super.onCreate();
        if (KeepAliveRuntime.appContext == null) {
            KeepAliveRuntime.appContext = getApplicationContext();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action = intent == null ? null : intent.getAction();
        final Bundle args = intent == null ? null : intent.getExtras();
        Notification quick = createNotification(DEFAULT_ACTION, args);
        if (quick != null) {
            startForeground(NOTIFICATION_ID, quick);
        }
        if (!DEFAULT_ACTION.equals(action)) {
            Thread worker = new Thread(() -> {
                Notification full = createNotification(action, args);
                if (full != null) {
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(NOTIFICATION_ID, full);
                }
            }, "keepalive-notification");
            worker.setDaemon(true);
            worker.start();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
