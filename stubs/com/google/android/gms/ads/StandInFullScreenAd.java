// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads), not a class of the real SDK: state and show
// logic shared by InterstitialAd, AppOpenAd, RewardedAd and RewardedInterstitialAd. See README "Stand-ins".
package com.google.android.gms.ads;

/**
 * One loaded full-screen ad. show() opens no activity: on a later main-looper turn it reports
 * onAdShowedFullScreenContent, onAdImpression, a zero-value paid event and, for rewarded ads, the reward; then
 * onAdDismissedFullScreenContent on a later turn. A second show() reports onAdFailedToShowFullScreenContent
 * (code 1, ad reused). Callbacks are read when they are due, so the app may replace or clear them at any time.
 */
public final class StandInFullScreenAd {

    private static final int ERROR_CODE_AD_REUSED = 1;

    private final String adUnitId;
    private final ResponseInfo responseInfo = StandInAds.newResponseInfo();
    private volatile FullScreenContentCallback callback;
    private volatile OnPaidEventListener paidListener;
    private boolean shown;

    public StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /** Shows the ad; {@code reward} (null for ads without one) runs after the paid event. */
    public void show(final Runnable reward) {
        if (shown) {
            StandInAds.post(() -> {
                FullScreenContentCallback c = callback;
                if (c != null) {
                    c.onAdFailedToShowFullScreenContent(new AdError(ERROR_CODE_AD_REUSED,
                            "The ad has already been shown.", StandInAds.ERROR_DOMAIN));
                }
            });
            return;
        }
        shown = true;
        StandInAds.post(() -> {
            FullScreenContentCallback c = callback;
            if (c != null) {
                c.onAdShowedFullScreenContent();
            }
            c = callback;
            if (c != null) {
                c.onAdImpression();
            }
            OnPaidEventListener p = paidListener;
            if (p != null) {
                p.onPaidEvent(StandInAds.zeroAdValue());
            }
            if (reward != null) {
                reward.run();
            }
            StandInAds.post(() -> {
                FullScreenContentCallback d = callback;
                if (d != null) {
                    d.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
