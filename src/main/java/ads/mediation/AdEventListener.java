package ads.mediation;

/**
 * Callbacks raised by BaseAd subclasses; NativeAdView2 calls onAdFailed whenever rendering cannot
 * go on.
 */
public interface AdEventListener {
    void onAdShown();
    void onAdFailed();
    void onAdClicked();
}
