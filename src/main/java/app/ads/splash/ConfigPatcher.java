/*
 * Static switch and hook that rewrites an AdRecord's adSource while enabled.
 */
package app.ads.splash;

import app.analytics.report.AdRecord;
import app.weather.ui.XorCipher;

public class ConfigPatcher {
    /**
     * Set true by the AdLoader2 constructor and false when an AdViewModel is cleared.
     */
    public volatile static boolean enabled;

    // 开启时，若记录的广告来源与给定值相同则替换
    public static AdRecord patchConfig(AdRecord record) {
        // Null records are returned unchanged; the decoded value is the receiver of equals, so a
        // null adSource never matches.
        if (enabled && record != null && XorCipher.xorDecode(new byte[]{ (byte)0xEC }, new byte[]{ (byte)0xDC, 0x06 }).equals(record.adSource)) {
            record.adSource = XorCipher.xorDecode(new byte[]{ 0x17 }, new byte[]{});
        }
        return record;
    }

}
