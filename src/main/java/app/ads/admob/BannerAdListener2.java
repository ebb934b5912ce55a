/*
 * Relays AdMob banner events for one AdManagerAdView to its BannerAdAdapter. Clicks go to the
 * adapter's callback, load results go to adSlot, and impressions go to show. On load it publishes
 * the view into the adapter and registers a paid-event listener that also calls show.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import mediation.sdk.ads.core.cache.LoadCallbacks.ResponseCallback;

public class BannerAdListener2 extends AdListener {
    public final BannerAdAdapter adapter;
    /**
     * The view this listener was created for; it becomes the adapter's adView only after a
     * successful load.
     */
    public final AdManagerAdView adView;

    public BannerAdListener2(BannerAdAdapter bannerAdAdapter, AdManagerAdView adView) {
        this.adapter = bannerAdAdapter;
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
        if ( adapter.callback != null ) adapter.callback.reportClick();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The integer code is turned into a string; a failed load never assigns adapter.adView.
        if ( adapter.adSlot != null ) ((ResponseCallback) adapter.adSlot).onError(String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        // Impressions and paid events both call show, so one displayed banner can call show more
        // than once.
        adapter.show();
    }

    @Override
    public void onAdLoaded() {
        adapter.adView = adView;

        adapter.adView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                adapter.show();
            }
        });

        if ( adapter.adSlot != null ) ((ResponseCallback) adapter.adSlot).onLoaded(null);
    }
}
