/*
 * Wraps a NativeAdManager as an AdSession for one placement: setRequest starts a load, and show
 * launches the app's ad activity for the cached result. Load results go from the manager's loader
 * to the AdLoadListener set in setRequest. That listener posts them to the manager callback set in
 * the constructor, which posts again to adListener. Show-phase events go from a
 * Presenter.Listener, registered in AdCache, to callback. Both setPlacement and show look up the
 * cache with the requestKey that setRequest writes.
 */
package ads.activity2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.cache.AppContext;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload.EventBuilder;
import app.config2.AdConfigManager;
import app.cache.model2.Binding;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import app.cache.model2.Presenter;
import app.ads.AdCache;
import app.ads.AdListener2;
import app.ads.AdLoadCallback;
import app.ads.AdLoader2;
import app.ads.AdRequest2;
import app.ads.AdSession;
import app.ads.core.StringDecoder;
import ads.view.AdLoadListener;
import ads.view.AdRenderer;
import ads.view.NativeAdListener2;
import ads.view.NativeAdManager;
import ads.view.NativeAdRequest;

public class PlacementAd implements AdSession {
    /**
     * Receives show-phase events. It is read each time an event fires, so a listener set later
     * still gets the events that follow.
     */
    public AdListener2 callback;
    public final String placementId;
    public final NativeAdManager loader;
    /**
     * Receives load outcomes. It is read inside posted runnables, so setLoadCallback may run after
     * setRequest, as long as it runs before the posted delivery.
     */
    public AdLoadCallback adListener = null;

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Stores the placement as the loader's cache key. If a cached presenter exists for the current
     * request key, it also rewrites the placement in that presenter's event data, so later
     * tracking carries the new value.
     */
    @Override
    public void setPlacement(String placement) {
        NativeAdManager manager = this.loader;
        if (manager != null) {
            AdLoader2 adLoader = manager.loader;
            if (adLoader != null) {
                adLoader.cacheKey = placement;
            }
            // The lookup uses requestKey, not the cacheKey just set. With no matching entry, only
            // cacheKey changes.
            Binding binding = AdCache.getInstance().getEntry(this.loader.loader.requestKey);
            if (binding != null) {
                Presenter presenter = binding.presenter;
                if (presenter != null) {
                    EventParams adData = ((AdRenderer) presenter).adData;
                    adData.placement = placement;
                    ((AdRenderer) binding.presenter).adData = adData;
                }
            }
        }
    }

    /**
     * Returns a value from StringDecoder that depends neither on placementId nor on setPlacement.
     */
    @Override
    public String getPlacement() {
        return StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Null when the manager has no inner loader; otherwise whatever that loader reports.
     */
    @Override
    public EventParams getAdInfo() {
        NativeAdManager manager = this.loader;
        EventParams info = null;
        if (manager != null) {
            AdLoader2 adLoader = manager.loader;
            if (adLoader != null) {
                info = adLoader.getAdInfo();
            }
        }
        return info;
    }

    @Override
    public void setListener(AdListener2 adListener2) {
        this.callback = adListener2;
    }

    @Override
    public void setLoadCallback(AdLoadCallback adLoadCallback) {
        this.adListener = adLoadCallback;
    }

    @Override
    public void setRequest(AdRequest2 adRequest2) {
        // When the config switch is off, the failure is posted, so it reaches adListener after
        // setRequest returns. In that case no request key is stored and no load starts.
        if (!AdConfigManager.getInstance().enabled) {
            AppContext.getInstance().post(() -> {
                AdLoadCallback listener = adListener;
                if (listener != null) {
                    listener.onAdFailed(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
                }
            });
            return;
        }
        if (this.loader != null) {
            // The key is stored before loading, so show and setPlacement look up the cache entry
            // for this request.
            this.loader.loader.requestKey = adRequest2.key;
            NativeAdRequest nativeAdRequest = new NativeAdRequest();
            nativeAdRequest.key = adRequest2.key;
            // putAll copies the entries into the new request's own map, so entries later added to
            // or removed from adRequest2.extras do not reach this load.
            nativeAdRequest.extras.putAll(adRequest2.extras);
            this.loader.adListener = new AdLoadListener() {
                @Override
                public void onNativeAdLoaded() {
                    AppContext.getInstance().post(this::notifyLoaded);
                }

                public void notifyLoaded() {
                    // Reads the manager's callback, which the constructor set to forward to
                    // adListener. A load result is therefore posted twice before it reaches the
                    // app.
                    if (PlacementAd.this.loader.callback != null) {
                        PlacementAd.this.loader.callback.onNativeAdLoaded();
                    }
                }

                @Override
                public void onAdFailed(Details details) {
                    AppContext.getInstance().post(() -> notifyFailed(details));
                }

                public void notifyFailed(Details details) {
                    if (PlacementAd.this.loader.callback != null) {
                        PlacementAd.this.loader.callback.onAdFailed(details);
                    }
                }
            };
            NativeAdManager manager = this.loader;
            manager.loader.load(nativeAdRequest, manager.adListener);
        }
    }

    /**
     * The checks run in order. A null activity is reported to both callback and the manager, while
     * a missing cache entry or presenter is reported only through reportFailure and leaves
     * callback silent.
     */
    @Override
    public void show(Activity activity) {
        if (activity == null) {
            AdListener2 adCallback = this.callback;
            if (adCallback != null) {
                adCallback.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }
            this.loader.reportFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }
        Binding binding = AdCache.getInstance().getEntry(this.loader.loader.requestKey);
        if (binding == null) {
            this.loader.reportFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }
        if (binding.presenter == null) {
            this.loader.reportFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }
        // Maps presenter events onto callback: onLoaded to onAdShown, onFailed to onAdDismissed,
        // onViewReady to onAdClicked and onDetailsReady to onAdError; onClosed is ignored. Every
        // event except onDetailsReady is posted, so the details error arrives on whatever thread
        // the presenter calls from.
        Presenter.Listener presenterListener = new Presenter.Listener() {
            @Override
            public void onLoaded() {
                AppContext.getInstance().post(() -> {
                    AdListener2 adCallback = PlacementAd.this.callback;
                    if (adCallback != null) {
                        adCallback.onAdShown(null);
                    }
                });
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onFailed() {
                AppContext.getInstance().post(() -> {
                    AdListener2 adCallback = PlacementAd.this.callback;
                    if (adCallback != null) {
                        adCallback.onAdDismissed(null);
                    }
                });
            }

            @Override
            public void onViewReady(View view) {
                AppContext.getInstance().post(() -> {
                    AdListener2 adCallback = PlacementAd.this.callback;
                    if (adCallback != null) {
                        adCallback.onAdClicked(null);
                    }
                });
            }

            @Override
            public void onDetailsReady(Details details) {
                AdListener2 adCallback = PlacementAd.this.callback;
                if (adCallback != null) {
                    adCallback.onAdError(details);
                }
            }
        };
        // Tracking fires before the activity-class check. It is recorded even when no ad activity
        // class is set and show ends with onAdError.
        new EventBuilder().trackLoadComplete(((AdRenderer) binding.presenter).adData);
        // The listener is registered under the same requestKey that is put into the intent extra
        // below.
        AdCache.getInstance().putCallback(this.loader.loader.requestKey, presenterListener);
        if (AppContext.getInstance().getAdActivityClass() == null) {
            AdListener2 adCallback = this.callback;
            if (adCallback != null) {
                adCallback.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        try {
            // Failures from startActivity, such as an activity missing from the manifest, are
            // caught and turned into onAdError instead of escaping show.
            Intent intent = new Intent(activity, AppContext.getInstance().getAdActivityClass());
            intent.putExtra(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), this.loader.loader.requestKey);
            activity.startActivity(intent);
        } catch (Exception e) {
            AdListener2 adCallback = this.callback;
            if (adCallback != null) {
                adCallback.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }
        }
    }

    /**
     * The manager's callback bridges load results to adListener. Each result is posted, and
     * adListener is read only when the runnable runs; if it is null then, the result is dropped.
     */
    public PlacementAd(String str) {
        this.placementId = str;
        this.loader = new NativeAdManager(str);
        this.loader.callback = new NativeAdListener2() {
            @Override
            public void onAdFailed(Details details) {
                AppContext.getInstance().post(() -> {
                    AdLoadCallback listener = PlacementAd.this.adListener;
                    if (listener != null) {
                        listener.onAdFailed(details);
                    }
                });
            }

            @Override
            public void onNativeAdLoaded() {
                AppContext.getInstance().post(() -> {
                    AdLoadCallback listener = PlacementAd.this.adListener;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                });
            }
        };
    }
}
