/*
 * Base for ad tasks shown within an Activity: subclasses implement showInActivity, and getAdType
 * returns one fixed decoded tag.
 */
package ads.activity;

import android.app.Activity;

import app.weather.ui.XorCipher;
import ads.base.AdTask;

public abstract class ActivityAd extends AdTask {

    public ActivityListener listener;

    public ActivityAd() {

    }

    @Override
    public String getAdType() {
        return XorCipher.xorDecode(new byte[]{113}, new byte[]{});
    }

    public abstract void showInActivity(Activity activity);
}
