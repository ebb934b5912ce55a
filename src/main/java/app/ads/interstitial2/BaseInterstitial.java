/*
 * Base for an interstitial ad that can be shown in an Activity and holds the tracker that receives
 * its lifecycle steps.
 */
package app.ads.interstitial2;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.ads.core.StringDecoder;
import app.cache.model2.RequestTracker;

public abstract class BaseInterstitial extends RequestTracker {
    /**
     * Set by showInterstitial and cleared by AdDisplayTracker's resets; volatile so each thread
     * reads the latest value.
     */
    public volatile AdLifecycle session2;

    public abstract void display(@NonNull Activity activity);

    @Override
    public String getSessionType() {
        return StringDecoder.xorDecode(new byte[]{59}, new byte[0]);
    }
}
