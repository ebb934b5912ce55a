/*
 * Singleton reader for ad placement config, built on ConfigBase. Most keys are a fixed name joined
 * with the prefix supplied by AdConfigManager. getPair splits a placement's config string into two
 * non-empty halves and caches the pair per placement and prefix; getFirst and getSecond each pick
 * one half. isFeatureOn memoises AdConfigManager.isEnabled per name in a static map.
 */
package app.config2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.cache.AppContext;
import app.cache.XorDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AdConfig3 extends ConfigBase {
    /**
     * Static, so the prefix given to the most recently constructed instance applies to every key
     * built here, including pairCache keys.
     */
    public static String prefix;
    public static volatile AdConfig3 instance;
    public static final ConcurrentMap<String, Pair<String, String>> pairCache;
    public static final ConcurrentMap<String, Boolean> boolCache;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        pairCache = new ConcurrentHashMap();
        boolCache = new ConcurrentHashMap();
        new ConcurrentHashMap();
    }

    public AdConfig3(Context context, String str) {
        super(context);
        prefix = str;
    }

    public static AdConfig3 getInstance() {
        if (instance == null) {
            synchronized (AdConfig3.class) {
                if (instance == null) {
                    // The prefix is read from AdConfigManager once, when the singleton is first
                    // built.
                    instance = new AdConfig3(AppContext.getContext(), AdConfigManager.getInstance().getPrefix());
                }
            }
        }
        return instance;
    }

    public final boolean isEnabled() {
        // The default of -1 makes an absent key read as off. isOn defaults to 1 instead, and
        // because getLong treats 0 as unset, a configured 0 reads as on there.
        return 1 == getLong(new StringBuilder(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(prefix).toString(), 0xFFFFFFFFFFFFFFFFL);
    }

    public final String getValue() {
        String string = getString(new StringBuilder(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(prefix).toString(), "");
        return string == null ? "" : string;
    }

    public final ArrayList<String> getValues() {
        String string = getString(new StringBuilder(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(prefix).toString(), "");
        // An unset or empty value gives null, not an empty list.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String[] split = string.split(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        ArrayList<String> arrayList = new ArrayList<>(split.length);
        Collections.addAll(arrayList, split);
        return arrayList;
    }

    public final String getSecond(String str) {
        Pair<String, String> pair = getPair(str);
        if (pair == null) {
            return null;
        }
        return (String) pair.second;
    }

    public final String getFirst(String str) {
        Pair<String, String> pair = getPair(str);
        if (pair == null) {
            return null;
        }
        return (String) pair.first;
    }

    public final boolean isOn() {
        return 1 == getLong(new StringBuilder(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).append(prefix).toString(), 1L);
    }

    /**
     * Only well-formed values are cached. The string must contain the separator and split into
     * exactly two non-empty parts; otherwise null is returned and the lookup is repeated on the
     * next call.
     */
    public final Pair<String, String> getPair(String str) {
        String str2;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The cache key is placement plus prefix, so after a prefix change the old entries are
        // missed rather than reused.
        if (!pairCache.containsKey(str + prefix) || pairCache.get(str + prefix) == null) {
            ConfigBase configInstance = AdConfig3.getInstance();
            // One specific placement name skips config and uses a built-in pair string.
            if (XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(str)) {
                str2 = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
            } else {
                str2 = configInstance.getString(str + prefix, "");
            }
            if (TextUtils.isEmpty(str2)) {
                return null;
            }
            if (!str2.contains(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                return null;
            }
            String[] split = str2.split(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            // Example: a value that splits into three parts, or leaves one half empty, returns
            // null and is not cached.
            if (split.length != 2 || TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])) {
                return null;
            }
            pairCache.put(str + prefix, new Pair<>(split[0], split[1]));
        }
        return (Pair) pairCache.get(str + prefix);
    }

    public final boolean isFeatureOn(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Answers are cached for the life of the process, so a later change in AdConfigManager for
        // a name already asked about is not seen. On the first call isEnabled is queried twice,
        // and the second answer is returned.
        if (boolCache.containsKey(str)) {
            return ((Boolean) boolCache.get(str)).booleanValue();
        }
        boolCache.put(str, Boolean.valueOf(AdConfigManager.getInstance().isEnabled(str)));
        return AdConfigManager.getInstance().isEnabled(str);
    }
}
