/*
 * Relays click, dismiss and show events of a Pangle app open ad to the listener held by
 * PangleAppOpenAdapter, skipping each event while that listener is null. PangleAppOpenLoadListener
 * installs it when an ad loads, and requestAd removes it.
 */
package ads.pangle.adapter;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public class AppOpenInteractionListener implements PAGAppOpenAdInteractionListener {
    public final PangleAppOpenAdapter adapter;

    public AppOpenInteractionListener(PangleAppOpenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        if (adapter.listener != null) {
            adapter.listener.onClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        if (adapter.listener != null) {
            adapter.listener.onDismissed();
        }
    }

    @Override
    public void onAdShowed() {
        if (adapter.listener != null) {
            adapter.listener.onShown();
        }
    }
}
