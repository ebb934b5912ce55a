/*
 * Wraps a NativeAdapter so that native load results can be routed back to its ad slot.
 */
package ads.mediation.adapter;

public class AdapterCallback implements NativeAd2.LoadCallback {
    public final NativeAdapter adapter;

    public AdapterCallback(NativeAdapter adapter) {
        this.adapter = adapter;
    }
}
