/*
 * Links a NativeAdWrapper back to the NativeAdLoader whose adSlot receives its load results.
 */
package app.ads.admob;

public class NativeAdProviderCallback implements NativeAdWrapper.NativeAdCallback {

    public final NativeAdLoader owner;

    public NativeAdProviderCallback(final NativeAdLoader owner) {
        super();
        this.owner = owner;
    }

}
