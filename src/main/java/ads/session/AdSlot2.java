/*
 * Per-unit native slot: it owns an AdRequestHandler for the unit and a SlotListener through which
 * load results reach this slot's handler.
 */
package ads.session;

import r.a.c.e.cache.CacheEntry;

public final class AdSlot2 {

    public volatile AdHandler handler;
    public final SessionListener sessionListener = new SlotListener();
    public final String unitId;
    public final AdRequestHandler requestHandler;

    public AdSlot2(String str) {
        unitId = str;
        requestHandler = new AdRequestHandler(str);
    }

    /**
     * Returns null until the request handler holds an entry; otherwise each call builds a fresh
     * presenter.
     */
    public final AdPresenter createPresenter() {
        CacheEntry entry = requestHandler.entry;
        if (entry != null) {
            return new AdPresenter(unitId, entry);
        }
        return null;
    }

    /**
     * Session listener bound to the slot that created it.
     */
    public final class SlotListener implements SessionListener {
        public final AdSlot2 owner = AdSlot2.this;
    }
}
