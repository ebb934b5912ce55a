/*
 * Links a NativeAdHolder back to the NativeAdProvider whose adSlot receives its load result.
 */
package app.ads.inmobi;

public class NativeCallbackImpl implements NativeAdHolder.NativeAdCallback {
    public final NativeAdProvider loader;

    public NativeCallbackImpl(NativeAdProvider loader) {
        this.loader = loader;
    }
}
