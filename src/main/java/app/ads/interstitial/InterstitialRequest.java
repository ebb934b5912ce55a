/*
 * Interstitial request carrying the listener that createTask hands to the load task.
 */
package app.ads.interstitial;

import app.ads.AdRequest2;

public final class InterstitialRequest extends AdRequest2 {

    public InterstitialEventListener listener;
}
