// Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.StandInNativeAd;

/**
 * Loads native ads. loadAd() succeeds on a later main-looper turn: the OnNativeAdLoadedListener gets a placeholder
 * native ad (AdListener.onAdLoaded is not called for native ads, as in the real SDK). The ad's impression, paid
 * event and clicks go to the AdListener; see NativeAdView.
 */
public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            NativeAd.OnNativeAdLoadedListener l = nativeAdLoadedListener;
            if (l != null) {
                l.onNativeAdLoaded(new StandInNativeAd(adListener));
            }
        });
    }

    public static class Builder {

        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** Accepted; the placeholder ad is the same for any options. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
