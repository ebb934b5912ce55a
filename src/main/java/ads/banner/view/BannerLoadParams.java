package ads.banner.view;

import app.ads.AdRequest2;

/**
 * Extended request parameters for banner view operations.
 */
public final class BannerLoadParams extends AdRequest2 {

    /**
     * Callback for banner lifecycle events
     */
    public BannerViewListener viewListener;
}
