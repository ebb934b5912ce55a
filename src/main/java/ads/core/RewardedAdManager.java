/*
 * Manages ads keyed by placement through a lazily created singleton. loadAd starts a pool load for
 * a key that has a config pair and a stored suffix and was not loaded recently, then records the
 * load time. showAd checks the ad-free period, the global flag and the feature switch, and reports
 * the outcome to a NativeAdLoadListener's AdCallback, or starts a load whose result reaches the
 * ErrorListener. releaseAd destroys entries in loadedAds and then forgets them.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import ad.loader.AdCallback;
import ad.loader.NativeAdLoadListener;
import ads.mediation.AdLoadError;
import ads.mediation.AdLoader2;
import ads.mediation.AdPool;
import ads.mediation.AdRequest2;
import ads.mediation.BaseAd;
import ads.mediation.BaseBannerLoader;
import ads.mediation.DelegatingListener;
import ads.mediation.EventSink;
import ads.mediation.LoaderCallback;
import app.cache.AppContext;
import app.cache.ValueStore;
import app.codec.NetworkUtils;
import app.config2.AdConfig3;
import app.config2.AdConfigManager;
import app.crypto.XorDecoder;
import app.common.utils.ext.AdLogger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardedAdManager extends AdValidator {
    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public static volatile RewardedAdManager instance;
    /**
     * For this static id, isReady asks AdPool for any ready ad instead of looking up the key.
     */
    public static String placementId;
    /**
     * Maps a placement id to a loaded listener. releaseAd destroys the wrapped ad and removes the
     * entry.
     */
    public final Map<String, DelegatingListener> loadedAds = new HashMap<>();

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        AdUtils.refreshIfStale();
        return instance;
    }

    /**
     * True when the suffix that ValueStore returns for the placement's first configured value
     * equals the string produced by XorDecoder.
     */
    public boolean isAdEnabled(String placementId2) {
        return XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(ValueStore.lookupSuffix(AdConfig3.getInstance().getFirst(placementId2)));
    }

    /**
     * Returns true when the key passes isAdAvailable, has a config pair, was not loaded recently
     * and has a non-empty suffix. A load starts only if an activity is also current, so true can
     * be returned with no load started.
     */
    public boolean loadAd(String key, AdRequest2 adRequest) {
        if (!isAdAvailable(key, true)) {
            return false;
        }
        AdPool pool = AdPool.getInstance();
        // The single key is wrapped in a list, so the loop body runs once and the list is never
        // null.
        String[] strArr = {key};
        boolean z = false;
        List<String> list = Arrays.asList(strArr);
        if (list != null) {
            for (String str : list) {
                if (!TextUtils.isEmpty(str)) {
                    Pair pair = AdConfig3.getInstance().getPair(str);
                    if (pair != null) {
                        if (!pool.isRecentlyLoaded(str)) {
                            String lookupSuffix = ValueStore.lookupSuffix((String) pair.first);
                            if (!TextUtils.isEmpty(lookupSuffix)) {
                                if (!TextUtils.isEmpty(str) && AppContext.getInstance().getCurrentActivity() != null) {
                                    Activity activity = AppContext.getInstance().getCurrentActivity();
                                    AppContext.getInstance().setContext(activity);
                                    new AdRequest2.Builder();
                                    // lookupSuffix is non-empty at this point, so the
                                    // three-argument AdLoader2 constructor is used.
                                    AdLoader2 loader = TextUtils.isEmpty(lookupSuffix) ? new AdLoader2(str, adRequest) : new AdLoader2(str, lookupSuffix, adRequest);
                                    // One LoaderCallback, built with the pool and this loader, is
                                    // set as the loader's sink and also on its delegate when there
                                    // is one. Both sides therefore report to the same object.
                                    LoaderCallback sink = new LoaderCallback(pool, loader);
                                    loader.loading = sink;
                                    BaseBannerLoader baseBannerLoader = loader.delegate;
                                    if (baseBannerLoader != null) {
                                        baseBannerLoader.setListener(sink);
                                    }
                                    loader.load();
                                    // The load is stamped with SystemClock.elapsedRealtime, a
                                    // monotonic clock that wall-clock changes do not affect.
                                    pool.recordLoadTime(str, SystemClock.elapsedRealtime());
                                }
                                z = true;
                            }
                        }
                    }
                }
            }
        }
        return z;
    }

    /**
     * listener must be a NativeAdLoadListener whenever an early branch runs, because each of those
     * branches casts it to reach its AdCallback. The failure branches call onLoadFailed, and the
     * ready branch calls onLoaded, each with that listener's placementId.
     */
    public void showAd(String key, AdRequest2 adRequest, ErrorListener listener) {
        if (AppContext.expirable != null && AppContext.expirable.isReady()) {
            reportShowFailed(key);
            if (listener != null) {
                NativeAdLoadListener loadListener = (NativeAdLoadListener) listener;
                AdCallback callback = loadListener.callback;
                if (callback != null) {
                    callback.onLoadFailed(loadListener.placementId);
                }
            }
            AdLogger.logAdFree(key);
        } else if (!AdConfigManager.getConfig().enabled) {
            reportSdkError(key);
            if (listener != null) {
                NativeAdLoadListener loadListener = (NativeAdLoadListener) listener;
                AdCallback callback = loadListener.callback;
                if (callback != null) {
                    callback.onLoadFailed(loadListener.placementId);
                }
            }
            AdLogger.logDisabled(key);
        } else if (!AdConfig3.getInstance().isFeatureOn(key)) {
            reportBlocked(key);
            if (listener != null) {
                NativeAdLoadListener loadListener = (NativeAdLoadListener) listener;
                AdCallback callback = loadListener.callback;
                if (callback != null) {
                    callback.onLoadFailed(loadListener.placementId);
                }
            }
            AdLogger.logNotEnabled(key);
        } else if (isReady(key)) {
            reportLoadFailed(key);
            AdLogger.logAvailable(key);
            if (listener != null) {
                NativeAdLoadListener loadListener = (NativeAdLoadListener) listener;
                AdCallback callback = loadListener.callback;
                if (callback != null) {
                    callback.onLoaded(loadListener.placementId);
                }
            }
        } else if (!NetworkUtils.isOnline(AppContext.getContext())) {
            reportNetworkError(key);
            if (listener != null) {
                NativeAdLoadListener loadListener = (NativeAdLoadListener) listener;
                AdCallback callback = loadListener.callback;
                if (callback != null) {
                    callback.onLoadFailed(loadListener.placementId);
                }
            }
            AdLogger.logNoNetwork(key);
        } else {
            // Only this branch starts a load. The suffix argument is null here, so the
            // two-argument AdLoader2 constructor is used.
            AdLogger.logLoading(key);
            Context context = AppContext.getContext();
            AppContext.getInstance().setContext(context);
            new AdRequest2.Builder();
            AdLoader2 loader = TextUtils.isEmpty(null) ? new AdLoader2(key, adRequest) : new AdLoader2(key, null, adRequest);
            // onMessage calls listener.onFailure. onEvent calls onFailure when AdPool already
            // holds a ready ad for key, and onSuccess otherwise.
            EventSink sink = new EventSink() {
                @Override
                public void onMessage(String str) {
                    ErrorListener errorListener = listener;
                    if (errorListener != null) {
                        errorListener.onFailure(key);
                    }
                }

                @Override
                public void onEvent(String str, AdLoadError error) {
                    if (listener != null) {
                        if (AdPool.getInstance().hasReady(key)) {
                            listener.onFailure(key);
                            return;
                        }
                        listener.onSuccess(key);
                    }
                }
            };
            // As in loadAd, the same sink is set on both the loader and its delegate.
            loader.loading = sink;
            BaseBannerLoader baseBannerLoader = loader.delegate;
            if (baseBannerLoader != null) {
                baseBannerLoader.setListener(sink);
            }
            loader.load();
        }
    }

    /**
     * str must be non-null. A null placementId never matches, so only keys with their own ready
     * entry count.
     */
    public final boolean isReady(String str) {
        if (str.equals(placementId)) {
            return AdPool.getInstance().getReadyAd() != null;
        }
        return AdPool.getInstance().hasReady(str);
    }

    /**
     * Null, empty and unknown ids are ignored. The ad is destroyed before removal, and an entry
     * whose delegate is null is still removed.
     */
    public void releaseAd(String placementId2) {
        if (!TextUtils.isEmpty(placementId2)) {
            if (loadedAds.get(placementId2) != null) {
                BaseAd ad = loadedAds.get(placementId2).delegate;
                if (ad != null) {
                    ad.destroy();
                }
                loadedAds.remove(placementId2);
            }
        }
    }
}
