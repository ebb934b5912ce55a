/*
 * Base for config readers. Each getter first consults LookupTable, falls back to Firebase Remote
 * Config when that yields nothing, and then to the caller's default. Lookup exceptions are
 * swallowed, so getters return the default instead of throwing. If Firebase could not be obtained
 * at construction, config stays null until refresh succeeds.
 */
package app.config2;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.ConfigBridge;
import app.cache.XorDecoder;
import app.util.LookupTable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ConfigBase {
    public Context context;
    public FirebaseRemoteConfig config;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public ConfigBase(Context context) {
        this.context = context;
        try {
            this.config = FirebaseRemoteConfig.getInstance();
        } catch (Exception unused) {
        }
    }

    public String getString(String str, String str2) {
        String str3 = null;
        try {
            // A non-null LookupTable value wins. Even an empty string found there skips Firebase
            // and ends up as the default.
            str3 = LookupTable.lookup(str);
            if (str3 == null && this.config != null) {
                str3 = this.config.getString(str);
            }
        } catch (Exception unused) {
        }
        // TextUtils.isEmpty(null) is true, so the result is the found string when it is non-empty,
        // and the default otherwise.
        if (TextUtils.isEmpty(null)) {
            return !TextUtils.isEmpty(str3) ? str3 : str2;
        }
        return null;
    }

    public double getDouble(String str, double d) {
        Double d2 = null;
        try {
            // Only keys present in LookupTable go through ConfigBridge, which is given the table's
            // value rather than the key.
            if (LookupTable.table.get(str) != null) {
                double value = ConfigBridge.getDouble(LookupTable.table.get(str), 465.69854d);
                // 465.69854 marks a value that could not be read
                if (value != 465.69854d) {
                    d2 = value;
                }
            }
            try {
                if (d2 == null && this.config != null) {
                    d2 = this.config.getDouble(str);
                }
            } catch (Exception unused) {
            }
        } catch (Exception unused) {
        }
        try {
            if (TextUtils.isEmpty(null)) {
                // Zero counts as unset. Example: getDouble(k, 1.5) with 0.0 configured returns
                // 1.5.
                return (d2 != null && d2 != 0.0d) ? d2 : d;
            }
            return Double.parseDouble(null);
        } catch (Exception unused2) {
            return d;
        }
    }

    public long getLong(String str, long j) {
        Long j2 = null;
        try {
            if (LookupTable.table.get(str) != null) {
                long value = ConfigBridge.getLong(LookupTable.table.get(str), -6846546L);
                // -6846546 marks a value that could not be read
                if (value != -6846546L) {
                    j2 = value;
                }
            }
            try {
                if (j2 == null && this.config != null) {
                    j2 = this.config.getLong(str);
                }
            } catch (Exception unused) {
            }
        } catch (Exception unused) {
        }
        try {
            if (TextUtils.isEmpty(null)) {
                // Zero counts as unset, so a stored 0 returns the default. This is why AdConfig2
                // reads a 0 timeout as 60000.
                return (j2 != null && j2 != 0) ? j2 : j;
            }
            return Long.parseLong(null);
        } catch (Exception unused2) {
            return j;
        }
    }

    /**
     * Lets a reader whose constructor could not obtain Firebase pick it up later.
     */
    public void refresh() {
        try {
            this.config = FirebaseRemoteConfig.getInstance();
        } catch (Exception unused) {
        }
    }
}
