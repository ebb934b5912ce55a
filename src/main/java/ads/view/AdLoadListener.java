package ads.view;

import app.cache.model2.Details;

// Defines responses for ad loading outcomes
public interface AdLoadListener {

    void onAdFailed(Details details); // Ad failed to load

    void onNativeAdLoaded(); // Native ad loaded successfully
}
