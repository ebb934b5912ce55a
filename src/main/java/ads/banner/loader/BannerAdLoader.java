/*
 * Adapts a BannerLoader to the AdSession interface: setRequest starts a load with a fresh Callback
 * that reports to the load callback, and show hands the cached BannerAd to BannerLoader.showAd
 * with a show listener that forwards events to the AdListener2. Errors go both to the AdListener2
 * and to loader.reportError, which records them in analytics only while the cached entry holds a
 * BannerAd. show must follow a completed load, otherwise it reports an error and returns.
 */
package ads.banner.loader;

import android.app.Activity;

import app.ads.AdListener2;
import app.ads.AdLoadCallback;
import app.ads.AdRequest2;
import app.ads.AdSession;
import app.ads.core.StringDecoder;
import app.analytics.events.EventParams;
import app.cache.AppContext;
import app.cache.model2.Binding;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;

/**
 * Manages the lifecycle of banner ads and their callbacks.
 */
public final class BannerAdLoader implements AdSession {

    public final BannerLoader loader;
    public AdListener2 bannerListener;
    public AdLoadCallback listener;

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * @param placement adUnitId
     */
    public BannerAdLoader(String placement) {
        loader = new BannerLoader(placement);
    }

    @Override
    public final void setPlacement(String adUnitId) {
        if (loader != null) {
            // cacheKey, when non-empty, replaces the constructor's placement as the request source
            // that reportLoadComplete records.
            loader.cacheKey = adUnitId;
        }
    }

    @Override
    public final String getPlacement() {
        // Returns a fixed decoded string, not the loader's placement or cacheKey.
        return StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final EventParams getAdInfo() {
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    @Override
    public final void setListener(AdListener2 adListener) {
        this.bannerListener = adListener;
    }

    @Override
    public final void setLoadCallback(AdLoadCallback loadCallback) {
        this.listener = loadCallback;
    }

    @Override
    public final void setRequest(AdRequest2 request) {
        // A new Callback per call, so each load has its own timedOut flag, shared by its timeout
        // task and its LoadResultHandler.
        final Callback loadTimeout = new Callback(this);

        if (request == null) {
            loader.loadNew(loadTimeout);
            return;
        }

        // Any other AdRequest2 subclass fails this cast with a ClassCastException.
        final BannerLoadRequest params = (BannerLoadRequest) request;
        loader.loadRequest(params, loadTimeout);
    }

    @Override
    public final void show(Activity activity) {
        if (activity == null) {
            // Reported on the calling thread, unlike the posted errors below.
            if (bannerListener != null) {
                bannerListener.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }
            loader.reportError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }

        BannerShowListener showListener = new BannerShowListener() {
            @Override
            public void onImpression(Binding impression) {
                if (bannerListener != null) {
                    bannerListener.onAdImpression(impression);
                }
            }

            @Override
            public void onExpired(Binding impression) {
                if (bannerListener != null) {
                    bannerListener.onAdExpired(impression);
                }
            }

            @Override
            public void onReady(Binding impression) {
                if (bannerListener != null) {
                    bannerListener.onAdReady(impression);
                }
            }

            @Override
            public void onError(Details error) {
                // The listener call is posted, but the analytics report on the next line runs on
                // the calling thread.
                AppContext.getInstance().post(() -> {
                    if (bannerListener != null) {
                        bannerListener.onAdError(error);
                    }
                });
                loader.reportError(error);
            }
        };

        synchronized (loader) {
            if (!loader.isLoaded()) {
                final Details error = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), "",
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
                showListener.onError(error);
                loader.reportError(error);
                return;
            }

            if (loader.cachedEntry == null || !(loader.cachedEntry.placement instanceof BannerAd)) {
                loader.reportError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
                final Details error = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), "",
                        StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
                showListener.onError(error);
                return;
            }

            // The cast cannot fail here, since the check above returned unless the entry's
            // placement is a BannerAd.
            final BannerAd banner = (BannerAd) loader.cachedEntry.placement;
            // Stamps a random deviceId, the elapsed time and the source (cacheKey if non-empty,
            // else the placement) before the ad is displayed.
            loader.reportLoadComplete(banner);
            // Displaying is posted, so show returns before the ad's display runs and before its
            // AdEventReporter is attached.
            AppContext.getInstance().post(() -> BannerLoader.showAd(banner, activity, showListener));
        }
    }
}
