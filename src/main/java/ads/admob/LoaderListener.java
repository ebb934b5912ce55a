/*
 * Carries a NativeAdProvider so that NativeAdHolder can report a finished load back to it.
 */
package ads.admob;

public class LoaderListener implements NativeAdHolder.AdLoadListener {
    public final NativeAdProvider provider;

    public LoaderListener(NativeAdProvider provider) {
        this.provider = provider;
    }
}
