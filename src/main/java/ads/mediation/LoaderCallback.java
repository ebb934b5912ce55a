/*
 * EventSink for an AdLoader2. Every message or event records a zero load time in AdManager. An
 * error whose summary equals a decoded constant also puts the loader back in the queue through
 * manager.enqueue.
 */
package ads.mediation;

import app.crypto.XorDecoder;

public class LoaderCallback implements EventSink {
    public final AdManager manager;
    public final AdLoader2 loader;

    public LoaderCallback(AdManager manager, AdLoader2 loader) {
        this.manager = manager;
        this.loader = loader;
    }

    @Override
    public void onMessage(String unitId) {
        manager.recordLoadTime(unitId, 0L);
    }

    @Override
    public void onEvent(String unitId, AdLoadError error) {
        if(XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(error.getSummary())) {
            manager.enqueue(loader);
        }

        manager.recordLoadTime(unitId, 0L);
    }
}
