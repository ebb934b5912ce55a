package ads.nativead;

import ads.sdk.lib.core.StringDecoder;
import ads.base.AdTask;

public abstract class StaticNativeAd extends AdTask {

    public StaticNativeAd() {

    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public String getAdType() {
        return StringDecoder.decode(new byte[]{-67}, new byte[]{-115, 75});
    }
}
