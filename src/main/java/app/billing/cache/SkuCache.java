/*
 * A PreferenceStore bound to a Context, plus constant key parts. SyncTask appends lastSyncKey and
 * timestampKey to its prefix and suffix to name the two entries it stores.
 */
package app.billing.cache;

import android.content.Context;

import app.prefs.PreferenceStore;

import static app.billing.XorStrings.xorDecode;

public final class SkuCache extends PreferenceStore {
    public static final String lastSyncKey = xorDecode(new byte[]{}, new byte[]{});
    public static final String timestampKey = xorDecode(new byte[]{}, new byte[]{});
    public static final String ttlKey = xorDecode(new byte[]{}, new byte[]{});

    public SkuCache(Context context) {
        super(context);
    }

    public static String getPrefix() {
        return xorDecode(new byte[]{}, new byte[]{});
    }

}
