/*
 * Reports the Google Mobile Ads SDK version as a string, and returns an empty string when the SDK
 * call throws anything.
 */
package ads.admob;

import com.google.android.gms.ads.MobileAds;

public final class AdMobVersionHelper {
    static {
        ByteXorDecoder.decode(new byte[]{}, new byte[]{});

        ByteXorDecoder.decode(new byte[]{}, new byte[]{});

        ByteXorDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getVersion() {
        try {
            return MobileAds.getVersion().toString();
        } catch (Throwable ignored) {
        }
        return "";
    }
}
