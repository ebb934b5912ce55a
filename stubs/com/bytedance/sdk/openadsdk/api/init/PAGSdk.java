// Stand-in for Pangle's PAGSdk (com.bytedance.sdk.openadsdk.api.init): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.internal.AppContext;

/** Start-up of the SDK. Initialisation always succeeds, reported on a later main-looper turn. */
public class PAGSdk {
    private static volatile boolean initSuccess;

    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        AppContext.set(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    /** Receives the outcome of {@link #init}. */
    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
