/*
 * Abstract ad task whose isReady is always false and whose getAdType returns one fixed decoded
 * tag.
 */
package ads.nativead;

import app.weather.ui.XorCipher;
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
        return XorCipher.xorDecode(new byte[]{-67}, new byte[]{-115, 75});
    }
}
