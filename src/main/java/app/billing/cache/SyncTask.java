/*
 * Saves a product list into a SkuCache when run. It writes the list as JSON under
 * prefix+suffix+lastSyncKey. Only if that write reports success does it store the current time in
 * milliseconds under prefix+suffix+timestampKey.
 */
package app.billing.cache;

import java.util.List;

import app.billing2.ProductDataJson;
import app.prefs.PreferenceStore;

public final class SyncTask implements Runnable {
    public final SkuCache skuCache;
    public final List products;
    public final String prefix;
    public final String suffix;

    public SyncTask(SkuCache cache, List products, String prefix, String suffix) {
        this.skuCache = cache;
        this.products = products;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final void run() {
        PreferenceStore store = this.skuCache;
        List productList = this.products;
        String prefix = this.prefix;
        String suffix = this.suffix;
        // Example: prefix "p" and suffix "s" give "ps" followed by lastSyncKey. A null prefix or
        // suffix is appended as the text "null".
        String lastSyncFullKey = new StringBuilder().append(prefix).append(suffix).append(SkuCache.lastSyncKey).toString();
        String timestampFullKey = new StringBuilder().append(prefix).append(suffix).append(SkuCache.timestampKey).toString();
        // The timestamp is written only after a successful string write, so a failed write leaves
        // the previous timestamp in place.
        if (store.putString(lastSyncFullKey, ProductDataJson.toJson(productList))) {
            store.putLong(timestampFullKey, System.currentTimeMillis());
        }
    }

}
