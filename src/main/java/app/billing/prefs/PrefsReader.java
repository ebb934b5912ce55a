/*
 * Reads a configuration value in two stages. If the key has an entry in ConstantMap.LOOKUP_TABLE,
 * the mapped key is asked of ConfigBridge. Only when that gives nothing usable does the lookup
 * fall back to Firebase Remote Config under the original key. Empty strings and zero longs are
 * returned as the caller's default.
 */
package app.billing.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.analytics.ConfigBridge;
import app.billing2.ConstantMap;

import static app.billing.XorStrings.xorDecode;

public class PrefsReader {
    public Context context;

    static {
        xorDecode(new byte[]{}, new byte[]{});
    }

    public String getString(String key, String defaultValue) {
        String result = null;
        // set once a value was found locally or the local lookup failed
        boolean done = false;
        try {
            if (ConstantMap.LOOKUP_TABLE.get(key) != null) {
                result = ConfigBridge.getString(ConstantMap.LOOKUP_TABLE.get(key), ConstantMap.PRIMARY_TOKEN);
                // ConfigBridge gets PRIMARY_TOKEN as its default, so receiving it back means the
                // bridge had no value and the lookup goes on to Firebase.
                if (ConstantMap.PRIMARY_TOKEN.equals(result)) {
                    result = null;
                }
            }
            done = result != null;
        } catch (Exception e) {
            result = null;
            done = true;
        }
        if (!done) {
            try {
                result = FirebaseRemoteConfig.getInstance().getString(key);
            } catch (Exception e) {
                // keep the value found so far
            }
        }
        if (TextUtils.isEmpty(null)) {
            // Example: a result of null or "" returns defaultValue, while "abc" returns "abc".
            return TextUtils.isEmpty(result) ? defaultValue : result;
        } else {
            return null;
        }
    }

    /**
     * Uses the same two-stage lookup as getString, but a missing value is detected through the
     * sentinel below rather than a token.
     */
    public long getLong(String key, long defaultValue) {
        Long value = null;
        // set once a value was found locally or the local lookup failed
        boolean done = false;
        try {
            long stored;
            // -6846546L marks a missing value
            if (ConstantMap.LOOKUP_TABLE.get(key) != null && (stored = ConfigBridge.getLong(ConstantMap.LOOKUP_TABLE.get(key), -6846546L)) != -6846546L) {
                value = stored;
            }
            done = value != null;
        } catch (Exception e) {
            // As in getString, an exception in the local lookup skips Firebase, so the method
            // returns defaultValue.
            done = true;
        }
        if (!done) {
            try {
                // Remote Config returns 0 for an unknown key, which the check below turns into
                // defaultValue.
                value = FirebaseRemoteConfig.getInstance().getLong(key);
            } catch (Exception e) {
                // keep the value found so far
            }
        }
        try {
            if (TextUtils.isEmpty(null)) {
                // A value of 0 counts as missing, so a configured 0 still yields the default.
                // Example: getLong(k, 5) returns 5 when Firebase gives 0, and 7 when it gives 7.
                return (value == null || value == 0) ? defaultValue : value;
            } else {
                return Long.parseLong(null);
            }
        } catch (Exception e2) {
            return defaultValue;
        }
    }

}
