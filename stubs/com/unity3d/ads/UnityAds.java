// Stand-in for Unity Ads' UnityAds (com.unity3d.ads): not the real SDK; see README "Stand-ins".
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.services.core.StandInSdkState;

import java.util.HashSet;
import java.util.Set;

/**
 * Entry point of the SDK. All listeners are called on the main thread, on a later main-looper turn.
 * <ul>
 * <li>initialize: succeeds (onInitializationComplete); an empty game id fails with INVALID_ARGUMENT.</li>
 * <li>load: succeeds with a placeholder ad for the placement (onUnityAdsAdLoaded), after initialisation if that is
 * still running; fails with INITIALIZE_FAILED if initialisation was never started, INVALID_ARGUMENT for an empty
 * placement id.</li>
 * <li>show: opens nothing; reports onUnityAdsShowStart, then onUnityAdsShowComplete(COMPLETED) on a later turn (a
 * completed view is the reward). The loaded ad is used up. Fails with NOT_INITIALIZED, INVALID_ARGUMENT (no activity
 * or placement id) or NOT_READY (nothing loaded for the placement).</li>
 * <li>getToken: the token made at initialisation (after a running initialisation), or null if not initialised.</li>
 * </ul>
 */
public final class UnityAds {
    private static final Set<String> loadedPlacements = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener initializationListener) {
        if (TextUtils.isEmpty(gameId)) {
            StandInSdkState.post(() -> {
                if (initializationListener != null) {
                    initializationListener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT,
                            "Unity Ads SDK failed to initialize due to empty game ID");
                }
            });
            return;
        }
        StandInSdkState.initialize(gameId);
        StandInSdkState.whenInitialized(() -> {
            if (initializationListener != null) {
                initializationListener.onInitializationComplete();
            }
        }, () -> {
        });
    }

    public static boolean isInitialized() {
        return StandInSdkState.isInitialized();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        load(placementId, new UnityAdsLoadOptions(), listener);
    }

    public static void load(String placementId, UnityAdsLoadOptions loadOptions, IUnityAdsLoadListener listener) {
        if (TextUtils.isEmpty(placementId)) {
            StandInSdkState.post(() -> {
                if (listener != null) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT,
                            "Placement ID cannot be null or empty");
                }
            });
            return;
        }
        StandInSdkState.whenInitialized(() -> {
            synchronized (loadedPlacements) {
                loadedPlacements.add(placementId);
            }
            if (listener != null) {
                listener.onUnityAdsAdLoaded(placementId);
            }
        }, () -> {
            if (listener != null) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED,
                        "Unity Ads is not initialized");
            }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions,
                            IUnityAdsShowListener showListener) {
        StandInSdkState.post(() -> {
            if (!StandInSdkState.isInitialized()) {
                fail(showListener, placementId, UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not initialized");
                return;
            }
            if (activity == null || TextUtils.isEmpty(placementId)) {
                fail(showListener, placementId, UnityAdsShowError.INVALID_ARGUMENT,
                        activity == null ? "Activity must not be null" : "Placement ID cannot be null or empty");
                return;
            }
            boolean ready;
            synchronized (loadedPlacements) {
                ready = loadedPlacements.remove(placementId);
            }
            if (!ready) {
                fail(showListener, placementId, UnityAdsShowError.NOT_READY,
                        "Placement " + placementId + " is not ready");
                return;
            }
            if (showListener != null) {
                showListener.onUnityAdsShowStart(placementId);
            }
            StandInSdkState.post(() -> {
                if (showListener != null) {
                    showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
                }
            });
        });
    }

    public static void getToken(IUnityAdsTokenListener listener) {
        StandInSdkState.whenInitialized(() -> {
            if (listener != null) {
                listener.onUnityAdsTokenReady(StandInSdkState.getToken());
            }
        }, () -> {
            if (listener != null) {
                listener.onUnityAdsTokenReady(null);
            }
        });
    }

    private static void fail(IUnityAdsShowListener listener, String placementId, UnityAdsShowError error,
                             String message) {
        if (listener != null) {
            listener.onUnityAdsShowFailure(placementId, error, message);
        }
    }

    /** Why initialisation failed. */
    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    /** Why a load failed. */
    public enum UnityAdsLoadError {
        INITIALIZE_FAILED,
        INVALID_ARGUMENT
    }

    /** Why a show failed. */
    public enum UnityAdsShowError {
        NOT_INITIALIZED,
        NOT_READY,
        INVALID_ARGUMENT
    }

    /** How a show ended. */
    public enum UnityAdsShowCompletionState {
        COMPLETED
    }
}
