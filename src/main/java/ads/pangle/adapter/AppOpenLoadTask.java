/*
 * Runnable that starts a Pangle app open load with the adapter's placement and request.
 * PangleAppOpenAdapter posts it to the main thread through runOnMain, so request must be set
 * before it runs.
 */
package ads.pangle.adapter;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

/**
 * Task that loads the app open ad.
 */
public class AppOpenLoadTask implements Runnable {
    public final PangleAppOpenAdapter adapter;
    public final PAGAppOpenAdLoadListener listener;

    public AppOpenLoadTask(PangleAppOpenAdapter adapter, PAGAppOpenAdLoadListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void run() {
        PAGAppOpenAd.loadAd(adapter.placement, adapter.request, listener);
    }
}
