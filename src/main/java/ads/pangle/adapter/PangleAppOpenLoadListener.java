/*
 * Completes a Pangle app open load for PangleAppOpenAdapter. The loaded ad is cast, stored in
 * appOpenAd and, if non-null, given an AppOpenInteractionListener before the ad slot is told of
 * success. A null ad still produces onLoaded, although isReady stays false. Errors forward
 * Pangle's numeric code as text with its message.
 */
package ads.pangle.adapter;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

import app.mediation.ads.core.cache.LoadDispatcher.AdLoadListener;

/**
 * Stores the loaded app open ad and reports the load result.
 */
public class PangleAppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final PangleAppOpenAdapter adapter;

    public PangleAppOpenLoadListener(PangleAppOpenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(Object ad) {
        adapter.appOpenAd = (PAGAppOpenAd) ad;
        if (adapter.appOpenAd != null) {
            adapter.appOpenAd.setAdInteractionListener(
                new AppOpenInteractionListener(adapter)
            );
        }
        if (adapter.adSlot != null) {
            ((AdLoadListener) adapter.adSlot).onLoaded(null);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (adapter.adSlot != null) {
            ((AdLoadListener) adapter.adSlot).onLoadFailed(String.valueOf(code), message);
        }
    }
}
