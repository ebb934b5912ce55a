/*
 * Holds a decoded token string and a fixed lookup map, both built once when the class first loads
 * and then read through public static fields.
 */
package app.billing2;

import java.util.HashMap;
import java.util.Map;

import app.billing.XorStrings;

public final class ConstantMap {
    /**
     * Decoded once during class initialization, so every read sees the same string.
     */
    public static final String PRIMARY_TOKEN = XorStrings.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Filled by the seven put calls in the static block below; if two decoded keys are equal, the
     * later put replaces the earlier value and the map ends up with fewer than seven entries.
     */
    public static final Map<String, String> LOOKUP_TABLE = new HashMap<>();

    static {
        // Each call decodes the key first and then the value, in argument order, before the put
        // runs.
        LOOKUP_TABLE.put(
                XorStrings.xorDecode(new byte[]{}, new byte[]{}),
                XorStrings.xorDecode(new byte[]{}, new byte[]{})
        );
        LOOKUP_TABLE.put(
                XorStrings.xorDecode(new byte[]{}, new byte[]{}),
                XorStrings.xorDecode(new byte[]{}, new byte[]{})
        );
        LOOKUP_TABLE.put(
                XorStrings.xorDecode(new byte[]{}, new byte[]{}),
                XorStrings.xorDecode(new byte[]{}, new byte[]{})
        );
        LOOKUP_TABLE.put(
                XorStrings.xorDecode(new byte[]{}, new byte[]{}),
                XorStrings.xorDecode(new byte[]{}, new byte[]{})
        );
        LOOKUP_TABLE.put(
                XorStrings.xorDecode(new byte[]{}, new byte[]{}),
                XorStrings.xorDecode(new byte[]{}, new byte[]{})
        );
        LOOKUP_TABLE.put(
                XorStrings.xorDecode(new byte[]{}, new byte[]{}),
                XorStrings.xorDecode(new byte[]{}, new byte[]{})
        );
        LOOKUP_TABLE.put(
                XorStrings.xorDecode(new byte[]{}, new byte[]{}),
                XorStrings.xorDecode(new byte[]{}, new byte[]{})
        );
    }
}
