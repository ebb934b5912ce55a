/*
 * LoadCallback for an interstitial placement that reports results to AdManager and to an optional
 * OnStateListener. On success it registers the loader as a listener for the stored placement,
 * signals true and records a zero load time. On failure it re-queues the loader when the error
 * summary equals a decoded constant, signals false and records the time.
 */
package ads.mediation;

import app.crypto.XorDecoder;

public class SourceLoadCallback implements LoadCallback {
    public final InterstitialAdLoader listener;
    public final AdManager adManager;
    public final OnStateListener callback;
    public final String placementId;

    public SourceLoadCallback(AdManager adManager, InterstitialAdLoader l, OnStateListener callback, String placementId) {
        this.adManager = adManager;
        this.listener = l;
        this.callback = callback;
        this.placementId = placementId;
    }

    @Override
    public void onSuccess(String placementId) {
        adManager.addListener(this.placementId, listener);

        if (callback != null) callback.onStateChanged(true);
        adManager.recordLoadTime(this.placementId, 0L);
    }

    @Override
    public void onFailure(String placementId, AdLoadError error) {
        if (XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(error.getSummary()))
            AdManager.getInstance().enqueue(listener);
        if(callback != null) callback.onStateChanged(false);
        // Uses the placementId argument here, while onSuccess uses the stored field.
        adManager.recordLoadTime(placementId, 0L);
    }
}
