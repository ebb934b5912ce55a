/*
 * Marker type for interstitial request listeners; the callbacks here cast each one to
 * AdHolder.AdRequestCallback.
 */
package ads.interstitial;

public interface AdListener2 {
}
