/*
 * Maps decoded keys to decoded config names and resolves a key to a config value. lookup reads the
 * name from the static table, then passes that name and the salt to ConfigBridge.getString. The
 * salt is both the second argument of that call and the marker that lookup turns into null. Both
 * statics are built in class initialization, so the table is filled before any lookup runs.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

import app.analytics.ConfigBridge;
import app.cache.XorDecoder;

public final class LookupTable {
    /**
     * Decoded once when the class loads. lookup passes it to ConfigBridge and treats a returned
     * value equal to it as "no value".
     */
    public final static String salt = XorDecoder.xorDecode(new byte[]{}, new byte[]{});

    /**
     * The instance initializer of this anonymous HashMap subclass runs the put calls below while
     * the map is built. The map stays mutable and is not synchronized.
     */
    public final static Map<String, String> table = new HashMap<String, String>() {
        {
            // Each entry pairs a decoded key with a decoded config name. If two decoded keys are
            // equal, the later put replaces the earlier value, so the map can hold fewer entries
            // than there are put calls.
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Returns null in two cases: the key is absent from the table, or ConfigBridge returns the
     * salt. Otherwise it returns whatever ConfigBridge gave.
     */
    public static String lookup(String key) {
        // Because the map has no null values, a null from get means the key is absent. A null key
        // also gives null here unless some decoded key is null.
        if (table.get(key) == null) {
            return null;
        }
        String value = ConfigBridge.getString(table.get(key), salt);
        // If ConfigBridge returns null, salt.equals(null) is false, so that null falls through and
        // is returned unchanged.
        if (salt.equals(value)) {
            return null;
        }
        return value;
    }

}
