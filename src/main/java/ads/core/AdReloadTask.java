/*
 * A Runnable posted by AdPreloader.clearRequest. It preloads the owner's adKey into AdPool, but
 * only while an activity is current and no ad for that key is already ready.
 */
package ads.core;

import ads.mediation.AdPool;
import app.cache.AppContext;

public class AdReloadTask implements Runnable {
    public final AdPreloader owner;

    public AdReloadTask(AdPreloader adPreloader) {
        this.owner = adPreloader;
    }

    @Override
    public void run() {
        if (AppContext.getInstance().getCurrentActivity() != null) {
            if (AdPool.getInstance().hasReady(this.owner.adKey)) {
                return;
            }
            AdPool.getInstance().preload(this.owner.adKey, null);
        }
    }
}
