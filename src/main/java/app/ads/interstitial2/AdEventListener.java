/*
 * Callbacks the interstitial code uses to report load results, display events and errors back to
 * InterstitialManager, whose implementation forwards them to the app's listeners or to the loader.
 */
package app.ads.interstitial2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.model2.Binding;
import app.cache.model2.Details;

public interface AdEventListener {
    void onAdClicked(@NonNull Binding binding);

    /**
     * The binding may be null, as InterstitialManager.show passes null when no cached ad is
     * available.
     */
    void onAdError(@NonNull Details details, @Nullable Binding binding);

    void onAdImpression(@NonNull Binding binding);

    void onError(@NonNull Details details);

    void onAdLoaded();

    void onAdExpired(@NonNull Binding binding);

    void onAdShown(@NonNull Binding binding);

    void onAdClosed(@NonNull Binding binding);

    /** Marks the owning manager's loader as loaded. */
    void onLoaderReady();
}
