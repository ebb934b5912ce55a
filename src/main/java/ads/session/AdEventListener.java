/*
 * Marker type for presenter event listeners; AdPresenter casts each one to
 * NativeAdView2.EventHandler.
 */
package ads.session;

public interface AdEventListener {
}
