package app.billing.cache;

import android.content.Context;

import app.prefs.PreferenceStore;

import static app.billing.XorStrings.obfuscateDecode;

public final class SkuCache extends PreferenceStore {
    public static final String lastSyncKey = obfuscateDecode(new byte[]{}, new byte[]{});
    public static final String timestampKey = obfuscateDecode(new byte[]{}, new byte[]{});
    public static final String ttlKey = obfuscateDecode(new byte[]{}, new byte[]{});

    public SkuCache(Context context) {
        super(context);
    }

    public static String getPrefix() {
        return obfuscateDecode(new byte[]{}, new byte[]{});
    }

}
