/*
 * Carries the NativeAdLoader so native ad events can find its ad slot.
 */
package ads.facebook;

public class NativeAdLoaderCallback implements NativeAdProvider.NativeAdCallback {

    public final NativeAdLoader loader;

    public NativeAdLoaderCallback(NativeAdLoader loader) {
        this.loader = loader;
    }
}
