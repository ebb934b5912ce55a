/*
 * Links a NativeAdWrapper back to the AppLovinNativeAdItem whose state its listener fills in.
 */
package app.ads.max;

public class NativeAdHostAdapter implements NativeAdWrapper.NativeAdHost {

    public final AppLovinNativeAdItem adItem;

    public NativeAdHostAdapter(AppLovinNativeAdItem adItem) {
        this.adItem = adItem;
    }
}
