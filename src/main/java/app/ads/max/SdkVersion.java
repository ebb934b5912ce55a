/*
 * Reads the AppLovin SDK version constant, returning an empty string if reading it throws any
 * Throwable, such as an error when the SDK class cannot be loaded.
 */
package app.ads.max;

import com.applovin.sdk.AppLovinSdk;

import app.ads.codec.XorCodec;

public final class SdkVersion {

    static {
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
    }

    public static String getSdkVersion() {
        String version;
        try {
            version = AppLovinSdk.VERSION;
        } catch (Throwable t) {
            version = "";
        }
        return version;
    }
}
