/*
 * Relays banner lifecycle events from an Ad Manager banner view to the mediation layer. Load
 * results go to the stored load callback. On success, the callback object returned by onSuccess is
 * saved on the shared BannerAdRenderer, and later click, impression, open and close events are
 * forwarded through it. Until a load succeeds, that renderer field is null and those events are
 * dropped.
 */
package app.mediation.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public class BannerAdListener2 extends AdListener {

    public final BannerAdRenderer bannerAd;
    public final MediationAdLoadCallback loadCallback;

    public BannerAdListener2(
            BannerAdRenderer bannerAd,
            MediationAdLoadCallback loadCallback
    ) {
        this.bannerAd = bannerAd;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Events that arrive before a successful load, or when no load callback was supplied, have
        // no mediation callback to report to, so they are skipped.
        if (bannerAd.adCallback != null) {
            bannerAd.adCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (bannerAd.adCallback != null) {
            bannerAd.adCallback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        if (loadCallback != null) {
            loadCallback.onFailure(error);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (bannerAd.adCallback != null) {
            bannerAd.adCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (loadCallback != null) {
            // onSuccess returns the mediation callback for this ad. The load callback is
            // raw-typed, so the cast assumes the returned object is a banner callback.
            bannerAd.adCallback = (MediationBannerAdCallback) loadCallback.onSuccess(bannerAd);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (bannerAd.adCallback != null) {
            bannerAd.adCallback.onAdOpened();
        }
    }

    /**
     * Swipe-gesture clicks go only to the superclass and are not reported to the mediation
     * callback.
     */
    @Override
    public void onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked();
    }
}
