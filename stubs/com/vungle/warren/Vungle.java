// Stand-in for Vungle's Vungle (com.vungle.warren): not the real SDK; see README "Stand-ins".
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Entry point of the Vungle SDK. init() succeeds for a non-empty app id (onSuccess on a later main-looper turn).
 * loadAd() (after init) loads a placement: onAdLoad on a later turn, then canPlayAd() is true until it is played.
 * playAd() reports, on a later turn, creativeId, onAdStart, onAdViewed (impression) and, for a rewarded placement,
 * onAdRewarded; onAdEnd(placementId) follows on the turn after that. Whether a placement is rewarded is server
 * configuration in the real SDK; here a placement is rewarded when its id contains "reward" (any case).
 * Vungle 6 has no paid/revenue event. No activity is started.
 */
public class Vungle {

    static final int MISSING_REQUIRED_ARGUMENTS_FOR_INIT = 6;
    static final int APPLICATION_CONTEXT_REQUIRED = 7;
    static final int VUNGLE_NOT_INITIALIZED = 9;
    static final int AD_UNABLE_TO_PLAY = 10;
    static final int PLACEMENT_NOT_FOUND = 13;

    private static volatile boolean initialized;
    private static Context appContext;
    private static final Set<String> loaded = new HashSet<>();
    private static int creativeCount;

    public static void init(String appId, Context context, InitCallback callback) {
        final int error;
        if (TextUtils.isEmpty(appId)) {
            error = MISSING_REQUIRED_ARGUMENTS_FOR_INIT;
        } else if (context == null) {
            error = APPLICATION_CONTEXT_REQUIRED;
        } else {
            error = 0;
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        post(() -> {
            if (error == 0) {
                initialized = true;
            }
            if (callback == null) {
                return;
            }
            if (error == 0) {
                callback.onSuccess();
            } else {
                callback.onError(new VungleException(error));
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        post(() -> {
            int error = checkPlacement(placementId);
            if (error == 0) {
                loaded.add(placementId);
            }
            if (callback == null) {
                return;
            }
            if (error == 0) {
                callback.onAdLoad(placementId);
            } else {
                callback.onError(placementId, new VungleException(error));
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return initialized && loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig settings, PlayAdCallback callback) {
        int error = checkPlacement(placementId);
        if (error == 0 && !loaded.remove(placementId)) {
            error = AD_UNABLE_TO_PLAY;
        }
        if (error != 0) {
            final int code = error;
            post(() -> {
                if (callback != null) {
                    callback.onError(placementId, new VungleException(code));
                }
            });
            return;
        }
        final String creativeId = nextCreativeId();
        final boolean rewarded = placementId.toLowerCase(Locale.ROOT).contains("reward");
        post(() -> {
            if (callback == null) {
                return;
            }
            callback.creativeId(creativeId);
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            if (rewarded) {
                callback.onAdRewarded(placementId);
            }
            post(() -> callback.onAdEnd(placementId));
        });
    }

    static int checkPlacement(String placementId) {
        if (!initialized) {
            return VUNGLE_NOT_INITIALIZED;
        }
        return TextUtils.isEmpty(placementId) ? PLACEMENT_NOT_FOUND : 0;
    }

    static Context appContext() {
        return appContext;
    }

    static synchronized String nextCreativeId() {
        creativeCount++;
        return "creative-" + creativeCount;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
