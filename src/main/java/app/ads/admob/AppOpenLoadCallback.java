/*
 * Receives the result of AppOpenAd.load for an AppOpenAdAdapter and reports it to the adapter's
 * adSlot as a ResponseCallback. On success it stores the ad on the adapter, which makes isReady
 * true, and attaches an AppOpenPaidEventListener.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import mediation.sdk.ads.core.cache.LoadCallbacks.ResponseCallback;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdAdapter adapter;

    public AppOpenLoadCallback(AppOpenAdAdapter appOpenAdAdapter) {
        adapter = appOpenAdAdapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // The integer error code is turned into a string, and appOpenAd is left unchanged.
        if ( adapter.adSlot != null ) ((ResponseCallback) adapter.adSlot).onError("" + loadAdError.getCode(), loadAdError.getMessage() );
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        adapter.appOpenAd = ad;
        adapter.appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(this));
        if (adapter.adSlot != null) ((ResponseCallback) adapter.adSlot).onLoaded(null);
    }
}
