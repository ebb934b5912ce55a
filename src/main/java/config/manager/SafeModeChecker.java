package config.manager;

import android.app.Application;
import android.os.Bundle;

import app.analytics.EventLogger;
import app.listeners.AppGlobals;

/**
 * Whether the analytics part runs in safe mode, in which it reports nothing: when the device was
 * started in Android's safe mode, or when the app forces it.
 */
public final class SafeModeChecker {
    public static volatile boolean safeModeForced;

    private SafeModeChecker() {
    }

    public static boolean isSafeMode() {
        Application app = AppGlobals.app;
        return safeModeForced || (app != null && app.getPackageManager().isSafeMode());
    }

    public static boolean isReportEnabled() {
        return !isSafeMode();
    }

    /** The same check for the app's main (verified) process. */
    public static boolean isVerifiedReportEnabled() {
        return isReportEnabled();
    }

    /** Reports a status value (name_s, value_s, and detail_s when given) when reporting is enabled. */
    public static void reportStatus(String name, String value, String detail) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "status");
        bundle.putString("name_s", name);
        bundle.putString("value_s", value);
        if (detail != null) {
            bundle.putString("detail_s", detail);
        }
        EventLogger.logEvent(bundle, true);
    }
}
