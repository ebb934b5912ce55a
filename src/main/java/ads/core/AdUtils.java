/*
 * Static helpers for the ad layer. They cover a time-gated reload of ad configuration, a lookup
 * that turns a placement's configured source into a report value, and two writers that add ad and
 * event fields to analytics maps. doRefresh reloads AdConfigManager state, pushes its prefix and
 * JSON into AdConfig3 and AdSourceManager, reloads sampling and empties the caches built from the
 * old data. The map writers ignore a null map and leave out empty or zero values.
 */
package ads.core;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import app.cache.ValueStore;
import app.config2.AdConfig3;
import app.config2.AdConfigManager;
import app.crypto.XorDecoder;
import app.analytics.events.EventTracker;
import app.analytics.events.SamplingConfig;

public class AdUtils {

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Both timestamps start at class load, so any call to refreshIfStale in the first 30 seconds
     * after that triggers a refresh.
     */
    public static long lastRefreshMillis = System.currentTimeMillis();
    public static long lastCheckMillis = System.currentTimeMillis();

    /**
     * Refreshes when at most 30 s have passed since lastCheckMillis, or at least 15 minutes
     * (900000 ms) since lastRefreshMillis. Example: 10 s after the check always refreshes, while
     * 60 s after the check and 5 minutes after the last refresh does not.
     */
    public static void refreshIfStale() {
        if ((System.currentTimeMillis() - lastCheckMillis) <= 30_000
                || (System.currentTimeMillis() - lastRefreshMillis) >= 15 * 60_000) {
            // The stamp is set before doRefresh runs, so it moves even if the reload throws.
            lastRefreshMillis = System.currentTimeMillis();
            doRefresh();
        }
    }

    public static void doRefresh() {
        AdConfigManager.getState().load();
        // The prefix is copied only after load(), so AdConfig3 receives the freshly loaded value.
        AdConfig3.getInstance().prefix = AdConfigManager.getState().getPrefix();
        // Cleared here and again at the end, so entries cached while the reload runs are dropped
        // as well.
        AdConfig3.featureCache.clear();
        AdSourceManager sourceManager = AdSourceManager.getInstance();
        String configJson = AdConfigManager.getState().configJson;
        // A JSON parse failure is swallowed, so the sampling reload and cache clearing below still
        // run.
        try {
            sourceManager.loadConfig(new JSONObject(configJson));
        } catch (Exception e) {
            // 配置无法解析时忽略
        }
        ((SamplingConfig) EventTracker.getInstance().logger).loadConfig();
        AdConfig3.getInstance().valueCache.clear();
        AdConfig3.featureCache.clear();
    }

    /**
     * Returns an empty string when the placement's source key is empty or is not one of the eight
     * recognized keys; otherwise returns the value mapped to that key.
     */
    public static String normalizeSource(String placement) {
        String sourceKey = ValueStore.lookupSuffix(AdConfig3.getInstance().getFirst(placement));
        if (TextUtils.isEmpty(sourceKey)) {
            return "";
        } else {
            String value;
            // The hashCode switch only picks a candidate case. The equals check inside each case
            // confirms the key, because different strings can share a hash.
            switch(sourceKey.hashCode()) {
                case 2285:
                    if (sourceKey.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        value = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    } else {
                        value = "";
                    }
                    break;
                case 69823676:
                    if (sourceKey.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        value = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    } else {
                        value = "";
                    }
                    break;
                case 1951953708:
                    if (sourceKey.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        value = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    } else {
                        value = "";
                    }
                    break;
                case -1999289321:
                    if (sourceKey.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        value = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    } else {
                        value = "";
                    }
                    break;
                case -1880997073:
                    if (sourceKey.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        value = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    } else {
                        value = "";
                    }
                    break;
                case -1842536857:
                    if (sourceKey.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        value = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    } else {
                        value = "";
                    }
                    break;
                case -1234383123:
                    if (sourceKey.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        value = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    } else {
                        value = "";
                    }
                    break;
                case -381804795:
                    if (sourceKey.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                        value = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                    } else {
                        value = "";
                    }
                    break;
                default:
                    value = "";
            }

            return value;
        }
    }

    /**
     * 添加广告信息字段
     */
    public static void putAdInfo(Map map, AdSdkManager info) {
        // The ad unit id is always written. The source is written only when non-empty, and the
        // price only when it is not exactly 0.0. info must not be null whenever map is non-null.
        if (null != map) {
            map.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), info.adUnitId);
            if (!TextUtils.isEmpty(info.adSource)) {
                map.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), info.adSource);
            }
            if (info.price != 0D) {
                map.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), info.price);
            }
        }

    }

    /**
     * Records one event step under keys built by appending key: success as 1 or -1, and the error
     * text only when it is non-empty. The cost (only when non-zero) and the timestamp (always) go
     * under fixed keys, so a later call with another key overwrites them.
     */
    public static void putEvent(Map map, String key, boolean success, String error, long costTime, long time) {
        if (null != map) {
            map.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + key, success ? 1 : -1);
            if (!TextUtils.isEmpty(error)) {
                map.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + key, error);
            }
            if (costTime != 0L) {
                map.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), costTime);
            }
            map.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), time);
        }
    }

}
