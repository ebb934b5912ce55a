// Stand-in for the keep-alive framework (com.keepalive.core) that the app's WeatherService builds on; it is not
// served anywhere. Called members only: a foreground service that posts its notification and is restarted (START_STICKY).
package com.keepalive.core.runtime;

import android.content.Context;

import app.keepalive.KeepAliveManager;

/**
 * What the keep-alive service shares process-wide: the application context once known, and
 * the manager that starts the service.
 */
public final class KeepAliveRuntime {

    public static Context appContext;

    public static KeepAliveManager keepAlive;

    private KeepAliveRuntime() {
    }
}
