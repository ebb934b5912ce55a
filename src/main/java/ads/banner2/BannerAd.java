/*
 * Abstract banner ad task that counts as ready exactly when a subclass returns a non-null view.
 * Showing the banner or reporting an error sends the analytics reports once per instance, guarded
 * by the shown flag.
 */
package ads.banner2;

import android.view.View;

import ads.banner.BannerTracker;
import app.weather.ui.XorCipher;
import app.analytics.report.AnalyticsReporter;
import ads.base.AdTask;

public abstract class BannerAd extends AdTask {

    /**
     * Optional tracker that is told of an impression on every show call.
     */
    public BannerTracker callback;
    public boolean shown;

    public BannerAd() {

    }

    @Override
    public final boolean isReady() {
        return getView() != null;
    }
    public abstract View getView();

    @Override
    public String getAdType() {
        return XorCipher.xorDecode(new byte[]{114}, new byte[]{});
    }

    /**
     * 显示广告
     */
    public void show() {
        // The shown flag lets the two analytics reports fire at most once, whichever of show or
        // reportError runs first; the tracker impression below still fires on every show call.
        if (!shown) {
            shown = true;
            AnalyticsReporter.getInstance().reportAdError(record);
            record.showTime = System.currentTimeMillis();
            AnalyticsReporter.getInstance().reportAdClose(record);
        }
        if (callback != null) {
            callback.reportImpression();
        }
    }

    public void reportError(String error) {
        if (!shown) {
            shown = true;
            AnalyticsReporter.getInstance().reportAdError(record);
            record.error = error;
            AnalyticsReporter.getInstance().reportAdClose(record);
        }
    }
}
