/*
 * Per-load task that hands the load result to the controller's adapter: success marks the loader
 * as loaded and posts onAdLoaded, while failure posts onLoadError. The listener is cleared after
 * either result and on complete, so each task delivers at most one result.
 */
package app.ads.interstitial;

import app.ads.AdLoadTask;
import app.cache.AppContext;
import app.cache.model2.Details;
import app.ads.interstitial.InterstitialController.InterstitialCallbackAdapter;

/**
 * 用于 InterstitialLoader 调用开发者的回调.
 */
public final class InterstitialListenerHolder extends AdLoadTask {

    public volatile InterstitialEventListener listener;

    @Override
    public final void onLoadSuccess() {
        if (listener != null) {
            // The listener must be an InterstitialCallbackAdapter, because the loader is reached
            // through its outer controller; loader.onLoaded runs before the posted callback does.
            InterstitialCallbackAdapter adapter = (InterstitialCallbackAdapter) listener;
            adapter.outer.loader.onLoaded();
            AppContext.getInstance().post(() -> adapter.onAdLoaded());
        }
        listener = null;
    }

    @Override
    public final void onLoadFailed(Details details) {
        if (listener != null) {
            InterstitialCallbackAdapter adapter = (InterstitialCallbackAdapter) listener;
            AppContext.getInstance().post(() -> adapter.onLoadError(details));
        }
        listener = null;
    }

    @Override
    public final void complete() {
        listener = null;
    }
}
