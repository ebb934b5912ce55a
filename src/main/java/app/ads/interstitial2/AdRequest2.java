/*
 * Interstitial request carrying the listener that InterstitialLoader hands to its load task.
 */
package app.ads.interstitial2;

public final class AdRequest2 extends app.ads.AdRequest2 {
    public AdEventListener eventListener;
}
