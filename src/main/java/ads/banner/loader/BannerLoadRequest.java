/*
 * Carries the timeout handler that BannerLoader.createTask gives each LoadResultHandler.
 */
package ads.banner.loader;

import app.ads.AdRequest2;

public final class BannerLoadRequest extends AdRequest2 {
    public AdTimeoutHandler timeoutHandler;
}
