/*
 * Adds a decoded key name for a launch count to the generic preference store and keeps all of the
 * parent's read and write behavior.
 */
package app.prefs;

import android.content.Context;

import app.billing.XorStrings;

public final class SettingsStore extends PreferenceStore {
    public static String KEY_LAUNCH_COUNT = XorStrings.xorDecode(new byte[]{}, new byte[]{});

    public SettingsStore(Context context) {
        super(context);
    }
}
