/*
 * Load task that passes a native ad load result on to its listener; complete() drops the listener,
 * so any later result reaches nobody.
 */
package ads.view;

import app.ads.AdLoadTask;
import app.cache.model2.Details;

/** 用于 NativeAdLoader 将广告加载的结果回调给开发者. */
public final class NativeAdListenerHolder extends AdLoadTask {

    /**
     * Volatile so that a clear made by complete() is seen by the thread delivering results; while
     * null, results are dropped.
     */
    public volatile AdLoadListener listener;

    @Override
    public final void onLoadSuccess() {
        if (listener != null) {
            listener.onNativeAdLoaded();
        }
    }

    @Override
    public final void onLoadFailed(Details details) {
        if (listener != null) {
            listener.onAdFailed(details);
        }
    }

    @Override
    public final void complete() {
        listener = null;
    }
}
