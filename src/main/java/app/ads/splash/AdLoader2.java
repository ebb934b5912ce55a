/*
 * Holds one ad unit's splash loader together with a volatile listener and load handler. Session
 * callbacks read these through SessionListener.owner, so the current values are used at each
 * event. Constructing an instance also turns on ConfigPatcher.
 */
package app.ads.splash;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.api.AdCloseListener;
import app.ads.sdk.core.api.AdLoadCallback;
import app.weather.ui.XorCipher;

public final class AdLoader2 {
    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
    public final String adUnitId;
    public final SplashAdLoader loader;
    /**
     * Passed on as the AdCallback so request and show callbacks can reach this loader's current
     * listener and adHandler.
     */
    public final AdCallback emptyCallback = new SessionListener();
    public volatile AdCloseListener listener;
    public volatile AdLoadCallback adHandler;

    public AdLoader2(String adUnitId) {
        this.adUnitId = adUnitId;
        this.loader = new SplashAdLoader(adUnitId);
        ConfigPatcher.enabled = true;
    }

    public final boolean isAdAvailable() {
        // True only when an app context exists and either the cache entry has a source or the
        // loader reports its cache valid.
        return AdManager.getAppContext() != null &&
                (loader.cacheEntry != null && loader.cacheEntry.source != null
                        || loader.isCacheValid());
    }

    // 持有外部 AdLoader2，供回调转发使用
    final class SessionListener implements AdCallback {
        final AdLoader2 owner = AdLoader2.this;
    }

}
