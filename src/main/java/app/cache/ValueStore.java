/*
 * Looks up AdUnit entries by key in one shared static map; both lookups return null for a null or
 * empty key, or for a key the map lacks.
 */
package app.cache;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.ads.AdUnit;

public class ValueStore {

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        entries = new HashMap<>();
    }
    public static final Map<String, AdUnit> entries;

    public static String lookupValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (!entries.containsKey(key)) {
            return null;
        }
        return entries.get(key).placementId;
    }

    public static String lookupSuffix(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (!entries.containsKey(key)) {
            return null;
        }
        String adUnitId = entries.get(key).adUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            return null;
        }
        // split takes a regular expression and only the second piece is returned, so an id with
        // three pieces yields its middle one.
        String[] splits = adUnitId.split(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        if (splits.length < 2) {
            return null;
        }
        return splits[1];
    }
}
