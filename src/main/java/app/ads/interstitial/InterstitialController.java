/*
 * Wraps one InterstitialLoader and offers it through the AdSession interface. setRequest starts a
 * load with the nested adapter as listener. The loader's task then calls that adapter, which sends
 * load results to the load callback and show events to the external listener. Both listeners are
 * volatile fields read when each event arrives, so they can be set before or after setRequest, and
 * only events after a change reach the new listener. show checks the app context, the activity and
 * the loaded state, then either posts display of the cached ad or reports an error.
 */
package app.ads.interstitial;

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
 * 插屏广告封装类.
 */
public final class InterstitialController implements AdSession {

    public final InterstitialLoader loader;

    public volatile AdListener2 externalListener;
    public volatile AdLoadCallback loadListener;
    /**
     * Created once per controller and passed into every load, so all tasks and presenters route
     * back to this instance.
     */
    public final InterstitialEventListener internalListener = new InterstitialCallbackAdapter(this);

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public InterstitialController(String placement) {
        loader = new InterstitialLoader(placement);
    }

    @Override
    public final void setPlacement(String placement) {
        // Sets the loader's cacheKey, which reportRequest uses as the event source in place of the
        // placement whenever it is non-empty.
        InterstitialLoader old = loader;
        if (old != null) {
            old.cacheKey = placement;
        }
    }

    @Override
    public final String getPlacement() {
        return StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final EventParams getAdInfo() {
        InterstitialLoader old = loader;
        if (old != null) {
            return old.getAdInfo();
        }
        return null;
    }

    @Override
    public final void setListener(AdListener2 listener) {
        externalListener = listener;
    }

    @Override
    public final void setLoadCallback(AdLoadCallback listener) {
        loadListener = listener;
    }

    @Override
    public final void setRequest(AdRequest2 request) {
        // The request must be an InterstitialRequest, or the cast throws ClassCastException.
        loader.loadWithListener((InterstitialRequest) request, internalListener);
    }

    @Override
    public final void show(Activity activity) {
        // Without an app context, the error goes to the external listener at once on the calling
        // thread rather than being posted.
        if (AppContext.getContext() == null) {
            
                Details bizError = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, 
                    new byte[]{}), StringDecoder.xorDecode(new byte[]{}
                , new byte[]{}), StringDecoder.xorDecode(new byte[]{}
                , new byte[]{}));
            if (externalListener != null) {
                externalListener.onAdError(bizError);
            }
            loader.reportFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }

        if (activity != null) {
            InterstitialLoader old = loader;
            InterstitialEventListener internal = internalListener;

            // The loaded check and the read of cachedEntry happen under the loader's lock, so no
            // other thread holding that lock can change them in between.
            synchronized (old) {
                // Not loaded: the adapter posts the error to the external listener and reports it
                // to the loader.
                if (!old.isLoaded()) {
                    Details bizError = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, 
                    new byte[]{}), "", StringDecoder.xorDecode(new byte[]{}
                    , new byte[]{}));
                    if (internal != null) {
                        Binding binding = Binding.wrapRequest(null);
                        ((InterstitialCallbackAdapter) internal).onAdFailed(bizError, binding);
                    }
                    old.reportFailure(bizError);
                } else if (old.cachedEntry != null && old.cachedEntry.placement instanceof InterstitialAd2) {
                    // Reached only when the ad is loaded and the cached entry holds an
                    // InterstitialAd2. The request is recorded first, and display runs from the
                    // posted task, not inside the lock.
                    InterstitialAd2 placement = (InterstitialAd2) old.cachedEntry.placement;
                    old.reportRequest(placement);
                    AppContext.getInstance().post(() -> InterstitialLoader.display(placement, activity, internal));
                } else {
                    // Loaded, but the cached entry is missing or isn't an InterstitialAd2: the
                    // failure is reported and then sent to the adapter with no binding.
                    old.reportFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
                    Details bizError = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, 
                    new byte[]{}), "", StringDecoder.xorDecode(new byte[]{}
                    , new byte[]{}));
                    if (internal != null) {
                        ((InterstitialCallbackAdapter) internal).onAdFailed(bizError, null);
                    }
                }
            }
            return;
        }

        // Null activity: the same synchronous error path as a missing app context.
        Details bizError = ParamFactory.ofKindAndValue(StringDecoder.xorDecode(new byte[]{}, 
            new byte[]{}), "", StringDecoder.xorDecode(new byte[]{}
            , new byte[]{}));
        if (externalListener != null) {
            externalListener.onAdError(bizError);
        }
        loader.reportFailure(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
    }

    /**
     * Routes loader and presenter events to whichever controller listener is set at that moment; a
     * null listener drops the event.
     */
    static final class InterstitialCallbackAdapter implements InterstitialEventListener {

        final InterstitialController outer;

        InterstitialCallbackAdapter(InterstitialController outer) {
            this.outer = outer;
        }

        public void onAdImpression(Binding binding) {
            if (outer.externalListener != null) {
                outer.externalListener.onAdImpression(binding);
            }
        }

        public void onAdClosed(Binding binding) {
            if (outer.externalListener != null) {
                outer.externalListener.onAdClosed(binding);
            }
        }

        public void onAdFailed(Details error, Binding binding) {
            // Only the listener call is posted; the failure is reported to the loader at once on
            // the caller's thread.
            AppContext.getInstance().post(() -> {
                if (outer.externalListener != null) {
                    outer.externalListener.onAdError(error);
                }
            });
            outer.loader.reportFailure(error);
        }

        /**
         * Load outcomes go to loadListener, while show events go to externalListener.
         */
        public void onLoadError(Details error) {
            if (outer.loadListener != null) {
                outer.loadListener.onError(error);
            }
        }

        public void onAdLoaded() {
            if (outer.loadListener != null) {
                outer.loadListener.onAdLoaded();
            }
        }

        public void onAdClicked(Binding binding) {
            if (outer.externalListener != null) {
                outer.externalListener.onAdClicked(binding);
            }
        }

        public void onAdExpired(Binding binding) {
            if (outer.externalListener != null) {
                outer.externalListener.onAdExpired(binding);
            }
        }
    }
}
