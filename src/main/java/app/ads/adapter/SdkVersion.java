/*
 * Reports the Mobile Ads SDK version as text and falls back to an empty string if reading it
 * throws anything.
 */
package app.ads.adapter;

import com.google.android.gms.ads.MobileAds;
import app.weather.ui.XorCipher;

public final class SdkVersion {
    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{},
                new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public static String getSdkVersion() {
        try {
            return MobileAds.getVersion().toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
