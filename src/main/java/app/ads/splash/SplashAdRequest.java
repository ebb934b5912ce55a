/*
 * Ad request that carries the session callback from loadAd to the load result handlers.
 */
package app.ads.splash;

import app.ads.sdk.core.api.AdRequest2;

public final class SplashAdRequest extends AdRequest2 {

    /**
     * Volatile so a result handled on another thread sees the callback set in loadAd.
     */
    public volatile AdCallback callback;
}
