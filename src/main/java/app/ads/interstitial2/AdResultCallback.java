/*
 * Load task that relays one load outcome to the listener that InterstitialLoader.createTask copied
 * in, then drops that listener, so any later outcome reaches no one.
 */
package app.ads.interstitial2;

import app.ads.AdLoadTask;
import app.cache.AppContext;
import app.cache.model2.Details;

public final class AdResultCallback extends AdLoadTask {
    public volatile AdEventListener callback;

    @Override
    public final void complete() {
        this.callback = null;
    }

    @Override
    public final void onLoadFailed(Details error) {
        if (this.callback != null) {
            // Copied to a local so the posted lambda keeps the listener after the field is cleared
            // below.
            AdEventListener cb = this.callback;
            AppContext.getInstance().post(() -> cb.onError(error));
        }

        this.callback = null;
    }

    @Override
    public final void onLoadSuccess() {
        if (this.callback != null) {
            AdEventListener cb = this.callback;
            // onLoaderReady runs at once on this thread, so the loader is marked loaded before
            // onAdLoaded is posted.
            cb.onLoaderReady();
            AppContext.getInstance().post(cb::onAdLoaded);
        }

        this.callback = null;
    }
}
