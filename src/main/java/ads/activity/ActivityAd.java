package ads.activity;

import android.app.Activity;

import ads.sdk.lib.core.StringDecoder;
import ads.base.AdTask;

public abstract class ActivityAd extends AdTask {

    public ActivityListener listener;

    public ActivityAd() {

    }

    @Override
    public String getAdType() {
        return StringDecoder.decode(new byte[]{113}, new byte[]{});
    }

    public abstract void showInActivity(Activity activity);
}
