/*
 * Delivers a single load outcome to the callback, then clears it, so later results are dropped.
 */
package app.ads2;

import app.ads.AdLoadTask;
import app.cache.AppContext;
import app.cache.model2.Details;

public final class AdResultHandler extends AdLoadTask {

    public volatile AdCallback callback;

    @Override
    public final void complete() {
        this.callback = null;
    }

    @Override
    public final void onLoadSuccess() {
        if (callback != null) {
            final AdCallbackAdapter adapter = (AdCallbackAdapter) callback;
            // Runs before the posted onAdLoaded, so isLoaded is already true when loadCallback
            // hears of the load.
            adapter.controller.loader.markLoaded();
            AppContext.getInstance().post(() -> adapter.onAdLoaded());
        }
        this.callback = null;
    }

    @Override
    public final void onLoadFailed(Details details) {
        if (callback != null) {
            final AdCallbackAdapter adapter = (AdCallbackAdapter) callback;
            AppContext.getInstance().post(() -> adapter.onAdFailed(details));
        }
        this.callback = null;
    }
}
