// Stand-in for InMobi's InMobiSdk (com.inmobi.sdk): not the real SDK; see README "Stand-ins".
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Entry point of the InMobi SDK. init() succeeds for a non-empty account id and a context: isSDKInitialized() turns
 * true and onInitializationComplete(null) follows, on a later main-looper turn. Ads load only after that.
 */
public final class InMobiSdk {

    /** Log verbosity. */
    public enum LogLevel {
        DEBUG
    }

    private static final String VERSION = "stand-in";

    private static volatile boolean initialized;
    private static LogLevel logLevel;

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consentObject,
                            SdkInitializationListener listener) {
        final boolean valid = context != null && !TextUtils.isEmpty(accountId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                initialized = true;
            }
            if (listener != null) {
                listener.onInitializationComplete(valid ? null : new Error("Account id or context is missing"));
            }
        });
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static String getVersion() {
        return VERSION;
    }

    /** Whether init() has succeeded (used by the stand-in's ad classes). */
    public static boolean isSDKInitialized() {
        return initialized;
    }
}
