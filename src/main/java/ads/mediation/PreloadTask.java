/*
 * Drains AdManager.pendingLoads under its lock, starting a load and stamping the time for each
 * source that has no showable request and no recent load. At the first source that is ready or
 * recent it returns and leaves the whole list in place, including sources it has already loaded.
 * The list is cleared only when the loop reaches its end.
 */
package ads.mediation;

import android.os.SystemClock;

public class PreloadTask implements Runnable {

    public final AdManager manager;

    public PreloadTask(AdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public void run() {
        synchronized (AdManager.pendingLoads) {
            for (AdSource source : AdManager.pendingLoads) {
                if (!manager.hasReady(source.getUnitId()) && !manager.isRecentlyLoaded(source.getUnitId())) {
                    source.load();
                    manager.recordLoadTime(source.getUnitId(), Long.valueOf(SystemClock.elapsedRealtime()));
                } else {
                    return;
                }
            }
            AdManager.pendingLoads.clear();
        }
    }
}
