// Stand-in for InMobi's InMobiInterstitial (com.inmobi.ads): not the real SDK; see README "Stand-ins".
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;

/**
 * A full-screen InMobi ad. load() (after InMobiSdk.init) reports onAdLoadSucceeded on a later main-looper turn;
 * before init it reports onAdLoadFailed (INTERNAL_ERROR). show() reports, on a later turn, onAdDisplayed,
 * onAdImpression and onRewardsUnlocked (empty rewards), and onAdDismissed on the turn after that; without a loaded ad
 * it reports onAdDisplayFailed. Whether a placement is rewarded is server configuration in the real SDK; the stand-in
 * unlocks rewards for every placement. InMobi has no paid/revenue event here. No activity is started.
 */
public class InMobiInterstitial {

    private final long placementId;
    private final InterstitialAdEventListener listener;
    private AdMetaInfo metaInfo;
    private boolean loading;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        if (loading || metaInfo != null) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (!InMobiSdk.isSDKInitialized()) {
                if (listener != null) {
                    listener.onAdLoadFailed(this, new InMobiAdRequestStatus(
                            InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR, "InMobi SDK is not initialized"));
                }
                return;
            }
            metaInfo = new AdMetaInfo();
            if (listener != null) {
                listener.onAdLoadSucceeded(this, metaInfo);
            }
        });
    }

    public void show() {
        final AdMetaInfo info = metaInfo;
        metaInfo = null;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (info == null) {
                listener.onAdDisplayFailed(this);
                return;
            }
            listener.onAdDisplayed(this, info);
            listener.onAdImpression(this);
            listener.onRewardsUnlocked(this, new HashMap<>());
            main.post(() -> listener.onAdDismissed(this));
        });
    }
}
