package app.keepalive;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.keepalive.core.runtime.KeepAliveRuntime;

/**
 * Starts a KeepAliveService as a foreground service.
 */
public final class KeepAliveManager {

    public KeepAliveManager(Context context) {
        if (context != null && KeepAliveRuntime.appContext == null) {
            KeepAliveRuntime.appContext = context.getApplicationContext();
        }
    }

    /**
     * Starts (or re-starts) the service with these arguments; the service posts its notification
     * again. A start the system refuses (e.g. from the background) is dropped.
     */
    public void start(Context context, Class<? extends Service> serviceClass, Bundle args) {
        if (context == null) {
            context = KeepAliveRuntime.appContext;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, serviceClass);
        if (args != null) {
            intent.putExtras(args);
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException refused) {
            // background start not allowed: the service stays as it is
        }
    }
}
