package ads.banner.loader;

import android.app.Activity;

import app.ads.core.StringDecoder;
import app.cache.model2.RequestTracker;

/**
 * Base class for ads that are displayed in an activity.
 */
public abstract class BannerAd extends RequestTracker {

    public AdEventListener eventListener;

    @Override
    public String getSessionType() {
        return StringDecoder.xorDecode(new byte[]{-54}, new byte[]{-103, 57});
    }

    public abstract void display(Activity activity);
}
