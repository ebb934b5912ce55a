package ads.banner.view;

import app.ads.AdLoader2;
import app.ads.AdLoadTask;
import app.ads.AdRequest2;

/**
 * Loads banner ads.
 */
public final class BannerInstanceLoader extends AdLoader2 {

    /**
     * Creates a new banner ad loader with the specified ad unit ID.
     *
     * @param adUnitId The unique identifier for the ad unit
     */
    public BannerInstanceLoader(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Creates a new load request task.
     *
     * @param r The original load request parameters
     * @return A new BannerLoadHandler instance
     */
    @Override
    public final AdLoadTask createTask(AdRequest2 r) {
        final BannerLoadParams p = (BannerLoadParams) r;

        final BannerLoadHandler callback = new BannerLoadHandler();
        callback.viewListener = p.viewListener;
        return callback;
    }

    /**
     * Loads a new banner ad with the given event listener.
     *
     * @param params        The load request parameters
     * @param bannerContent The event listener for banner callbacks
     */
    public final void loadWithListener(BannerLoadParams params, BannerViewListener bannerContent) {
        params.viewListener = bannerContent;
        super.load(params);
    }
}
