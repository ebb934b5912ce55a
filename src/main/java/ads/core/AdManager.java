/*
 * Coordinates banner ads for named placements through a lazily created singleton. canShowAd and
 * showAd first check for an ad-free period, then the global enabled flag, then a per-key feature
 * switch. showAd then takes a ready banner from AdPool, trying fallbackKeys first, then the ids of
 * the key's AdSource, then the key itself. If no banner is taken, showFallbackAd loads a separate
 * banner and AdLoadListener shows it. requestAd starts a load only when those same readiness
 * checks find nothing. resetRequest detaches a finished request and may schedule a reload.
 */
package ads.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import ads.mediation.AdPool;
import ads.mediation.BannerRequest;
import ads.mediation.BaseAdLoader;
import ads.mediation.RequestOptions;
import app.ads.AdSession;
import app.cache.AppContext;
import app.cache.model2.Expirable;
import app.codec.NetworkUtils;
import app.config2.AdConfig3;
import app.config2.AdConfigManager;
import app.crypto.XorDecoder;
import app.common.utils.ext.AdLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("LongLogTag")
public class AdManager extends AdValidator {
    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Optional pool keys that are checked ahead of any placement; when the list is null, that step
     * is skipped. The field is static, so every caller shares one list.
     */
    public static List<String> fallbackKeys;
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built object.
     */
    public static volatile AdManager instance;

    /**
     * When z is false, only placementId's own pool entry counts. When z is true, a ready fallback
     * key returns true straight away; otherwise tryAnyAd or a ready placementId entry decides. For
     * example, with fallbackKeys [a, b] and only b ready, the method returns true without
     * consulting AdSourceManager.
     */
    public final boolean isAdAvailable2(String placementId, boolean z) {
        if (!z) {
            return AdPool.getInstance().hasReady(placementId);
        }
        List<String> list = fallbackKeys;
        if (list != null) {
            for (String str : list) {
                if (AdPool.getInstance().hasReady(str)) {
                    return true;
                }
            }
        }
        if (!AdSourceManager.getInstance().tryAnyAd(placementId)) {
            if (!AdPool.getInstance().hasReady(placementId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when no ad-free period is running, ads are enabled in config, the key's
     * feature switch is on and isAdAvailable2 finds a ready ad.
     */
    public boolean canShowAd(String key) {
        // Ad-free period is active
        if (AppContext.expirable != null && AppContext.expirable.isReady()) {
            return false;
        }
        if (!AdConfigManager.getConfig().enabled) {
            return false;
        }
        if (!AdConfig3.getInstance().isFeatureOn(key)) {
            return false;
        }
        return isAdAvailable2(key, true);
    }

    /**
     * When isAdAvailable rejects the key, the listener's onSuccess is called and false is
     * returned. When a ready ad is found through a fallback key, tryFirstAd or tryAnyAd,
     * reportLoadFailed and onFailure run instead. Only when none of these apply is a BannerRequest
     * with timeout j built and true returned.
     */
    public boolean requestAd(String key, long j, ErrorListener listener) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.timeoutMillis = j;
        RequestOptions options = new RequestOptions(builder);
        if (!isAdAvailable(key, true)) {
            if (listener != null) {
                listener.onSuccess(key);
            }
            return false;
        }
        List<String> list = fallbackKeys;
        if (list != null) {
            for (String str : list) {
                if (AdPool.getInstance().hasReady(str)) {
                    reportLoadFailed(key);
                    if (listener != null) {
                        listener.onFailure(key);
                    }
                    return false;
                }
            }
        }
        if (AdSourceManager.getInstance().tryFirstAd(key)) {
            reportLoadFailed(key);
            if (listener != null) {
                listener.onFailure(key);
            }
            return false;
        }
        // loadAd runs before the tryAnyAd check, so the source manager's load is started even when
        // that check then ends the request. In that branch, loadAd's result is what gets returned.
        boolean loadAd = AdSourceManager.getInstance().loadAd(key);
        if (AdSourceManager.getInstance().tryAnyAd(key)) {
            reportLoadFailed(key);
            if (listener != null) {
                listener.onFailure(key);
            }
            return loadAd;
        }
        Context context = AppContext.getContext();
        AppContext.getInstance().setContext(context);
        new RequestOptions.Builder();
        BaseAdLoader request;
        // TextUtils.isEmpty(null) is true, so the three-argument BannerRequest constructor is
        // always the one used.
        if (TextUtils.isEmpty(null)) {
            request = new BannerRequest(key, options, null);
        } else {
            request = new BannerRequest(key, null, options, null);
        }
        request.callback = new AdLoadHandler(this, listener);
        request.load();
        return true;
    }

    /**
     * During an ad-free period the listener gets onAdLoaded at once, and nothing is logged or
     * shown.
     */
    public void showAd(String key, AdListener2 listener) {
        if (AppContext.expirable != null && AppContext.expirable.isReady()) {
            if (listener != null) {
                listener.onAdLoaded();
            }
            return;
        }
        Expirable expirable = AppContext.expirable;
        // Each branch logs the reason for its outcome. Only the available branch sets ready, and
        // every other outcome goes to showFallbackAd.
        boolean ready = false;
        if (expirable != null && AppContext.expirable.isReady()) {
            AdLogger.logAdFree(key);
        } else if (!AdConfigManager.getConfig().enabled) {
            AdLogger.logDisabled(key);
        } else if (!AdConfig3.getInstance().isFeatureOn(key)) {
            AdLogger.logNotEnabled(key);
        } else if (isAdAvailable2(key, true)) {
            AdLogger.logAvailable(key);
            ready = true;
        } else if (NetworkUtils.isOnline(AppContext.getContext())) {
            AdLogger.logLoading(key);
        } else {
            AdLogger.logNoNetwork(key);
        }
        if (ready) {
            // Uses the first banner that AdPool hands out. For example, if no fallback key yields
            // a banner and the source ids are [x, y] with only y stocked, the banner for y is
            // shown.
            List<String> list = fallbackKeys;
            BannerRequest request = null;
            if (list != null) {
                for (String fallbackKey : list) {
                    request = AdPool.getInstance().takeBanner(fallbackKey);
                    if (request != null) {
                        break;
                    }
                }
            }
            if (request == null) {
                AdSourceManager sourceManager = AdSourceManager.getInstance();
                AdSource source = sourceManager.sources.get(key);
                // A key with no entry in sources uses defaultSource. getIds must return an
                // ArrayList, or this cast throws.
                ArrayList<String> ids = (ArrayList<String>) (source == null ? sourceManager.defaultSource : source).getIds();
                if (ids.size() != 0) {
                    Iterator<String> it = ids.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            request = AdPool.getInstance().takeBanner(it.next());
                            if (request != null) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            if (request == null) {
                request = AdPool.getInstance().takeBanner(key);
            }
            // isAdAvailable2 can report an ad as ready through tryAnyAd even when no banner can be
            // taken here, so a null request still falls back.
            if (request == null) {
                showFallbackAd(key, listener);
                return;
            }
            AdSession session = request.session;
            if (session != null) {
                session.setPlacement(key);
            }
            // AdEventHandler receives the request itself as well as the listener and key.
            request.adListener = new AdEventHandler(this, listener, key, request);
            request.show();
            return;
        }
        showFallbackAd(key, listener);
    }

    /**
     * A separate banner is loaded only when the config's fallbackEnabled flag is set and
     * isAdAvailable(key, false) passes. AdLoadListener then shows that banner once it loads, with
     * key as its placement. In every other case the listener, if present, gets onAdLoaded
     * immediately.
     */
    public final void showFallbackAd(String key, AdListener2 listener) {
        if (AdConfigManager.getConfig().fallbackEnabled && isAdAvailable(key, false)) {
            Context context = AppContext.getContext();
            String str = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            AppContext.getInstance().setContext(context);
            new RequestOptions.Builder();
            RequestOptions.Builder builder = new RequestOptions.Builder();
            RequestOptions options = new RequestOptions(builder);
            BaseAdLoader request;
            if (TextUtils.isEmpty(null)) {
                request = new BannerRequest(str, options, null);
            } else {
                request = new BannerRequest(str, null, options, null);
            }
            request.callback = new AdLoadListener(this, listener, key);
            request.load();
            return;
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Double-checked locking creates one shared instance. AdUtils.refreshIfStale runs on every
     * call, not only on the first.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        AdUtils.refreshIfStale();
        return instance;
    }

    /**
     * A ShowAdTask for the placement is posted one second later, but only when the request is
     * flagged initialized and the config's reloadEnabled flag is on. The request is then marked
     * closed, and its callback, listener and session fields are set to null.
     */
    public static void resetRequest(AdManager manager, String placement, BannerRequest request) {
        if (request.initialized && AdConfigManager.getConfig().reloadEnabled) {
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new ShowAdTask(manager, placement), 1000L);
        }
        request.closed = true;
        request.callback = null;
        request.adListener = null;
        request.session = null;
    }
}
