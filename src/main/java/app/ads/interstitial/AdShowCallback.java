/*
 * Marker type for the callback object stored on an interstitial ad; it declares no methods.
 */
package app.ads.interstitial;

public interface AdShowCallback {
}
