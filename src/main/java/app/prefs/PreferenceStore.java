/*
 * Reads and writes long and string values in the default SharedPreferences of the given Context.
 * Each method fetches the preferences anew; reads fall back to the caller's default and writes
 * return false when no preferences object is returned.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.billing.XorStrings;

public class PreferenceStore {
    public final Context context;

    static {
        // decoded value is not kept
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * Fetched on every call rather than stored in a field.
     */
    public final SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public long getLong(String key, long def) {
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            return sp.getLong(key, def);
        }
        return def;
    }

    public String getString(String key, String def) {
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            return sp.getString(key, def);
        }
        return def;
    }

    /**
     * value must not be null, because it is unboxed for editor.putLong.
     */
    public boolean putLong(String key, Long value) {
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(key, value);
            // apply saves to disk asynchronously, so true means the change was queued and later
            // reads in this process see it, not that it has reached storage.
            editor.apply();
            return true;
        }
        return false;
    }

    public boolean putString(String key, String value) {
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // Same asynchronous apply as putLong; the value is visible to getString right after
            // this returns.
            editor.apply();
            return true;
        }
        return false;
    }

}
