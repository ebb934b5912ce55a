package app.ads.adapter;

import com.google.android.gms.ads.MobileAds;

public final class SdkVersion {
    static {
        AdapterStrings.decode(new byte[]{}, new byte[]{});
        AdapterStrings.decode(new byte[]{}, new byte[]{});
        AdapterStrings.decode(new byte[]{},
                new byte[]{});
        AdapterStrings.decode(new byte[]{}, new byte[]{});
    }

    public static String getSdkVersion() {
        try {
            return MobileAds.getVersion().toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
