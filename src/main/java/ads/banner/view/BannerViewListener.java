/*
 * Called by BannerLoadHandler and BannerEventHandler; onLoadAttempt passes no content, so
 * implementers fetch it.
 */
package ads.banner.view;

import app.cache.model2.Details;

public interface BannerViewListener {
    void onContentLoaded(BannerAdContent bannerAdContent);

    void onLoadAttempt();

    void onContentShown(BannerAdContent bannerAdContent);

    void onContentFailed(Details err);
}
