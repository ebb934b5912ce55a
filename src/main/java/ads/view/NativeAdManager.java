/*
 * Owns one NativeAdLoader per placement and relays load outcomes to a RevenueTracker callback.
 * adListener posts each outcome to AppContext, and on success it releases the loader first.
 * createSession and reportFailure both depend on loader.binding. createSession returns null while
 * there is no binding. reportFailure logs an error event only when the binding's presenter is an
 * AdRenderer that has adData.
 */
package ads.view;

import app.cache.model2.Binding;
import app.cache.model2.Details;
import app.cache.model2.Presenter;
import app.analytics.events.EventPayload;
import app.cache.AppContext;

// Manages native ad loading and displaying flow
public final class NativeAdManager {

    public final NativeAdLoader loader;
    public final String placementId;
    public volatile RevenueTracker callback;


    // Listener that routes load results to the registered callback
    public AdLoadListener adListener = new AdLoadListener() {
        @Override
        public void onAdFailed(Details details) {
            // callback is read when the posted task runs, not when the failure arrives, so
            // whichever callback is set at that moment receives it.
            AppContext.getInstance().post(() -> {
                if (callback != null) callback.onAdFailed(details);
            });
        }

        @Override
        public void onNativeAdLoaded() {
            // The loader is released on the calling thread before the callback task is posted.
            loader.release();
            AppContext.getInstance().post(() -> {
                if (callback != null) callback.onNativeAdLoaded();
            });
        }
    };

    public NativeAdManager(String placementId) {
        this.placementId = placementId;
        loader = new NativeAdLoader(placementId);
    }

    /**
     * Each call builds a new AdSession from the current binding.
     */
    public final AdSession createSession() {
        Binding binding = loader.binding;
        if (binding != null) return new AdSession(placementId, binding);
        else return null;
    }

    public final void reportFailure(Details details) {
        Binding binding = loader.binding;
        if (binding != null) {
            Presenter adAdapter = binding.presenter;

            if (adAdapter != null && adAdapter instanceof AdRenderer) {
                AdRenderer nativeAdAdapter = (AdRenderer) adAdapter;

                if (nativeAdAdapter.adData != null) {
                    // details.getTitle() must be a numeric string; otherwise Integer.valueOf
                    // throws NumberFormatException.
                    new EventPayload.EventBuilder().trackError(nativeAdAdapter.adData, Integer.valueOf(details.getTitle()), details.key);

                }
            }
        }
    }
}
