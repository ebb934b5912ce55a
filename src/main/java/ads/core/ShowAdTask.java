/*
 * A Runnable that, when an activity is current, tries the first ad for its placement and starts a
 * load if that attempt returns false.
 */
package ads.core;

import app.cache.AppContext;

public class ShowAdTask implements Runnable {

    public final String placement;

    public ShowAdTask(AdManager manager, String placement) {
        this.placement = placement;
    }

    @Override
    public void run() {
        // The && short-circuit skips tryFirstAd entirely when no activity is current, so nothing
        // is tried or loaded.
        if (AppContext.getInstance().getCurrentActivity() != null && !AdSourceManager.getInstance().tryFirstAd(this.placement)) {
            AdSourceManager.getInstance().loadAd(this.placement);
        }
    }
}
