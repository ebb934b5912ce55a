/*
 * Loads and shows AppLovin MAX rewarded ads for the legacy activity handler it extends.
 * reportExtras checks the placement, asks SdkManager to load, finds an Activity, and then, on the
 * main thread, creates the MaxRewardedAd, wires an ApplovinRewardedListener and a revenue
 * listener, and starts loading. Results reach adSlot through that listener, which also records
 * lastAd. attach later shows the ad once it is ready. rewardedAd and lastAd are volatile because
 * they are written inside main-thread tasks and listener callbacks and read from other calls.
 */
package ads.applovin2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import app.ads.sdk.core.AdManager;
import app.error.AdErrorFactory;
import app.ads.sdk.core.ad.format.AdLoader;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;

@SuppressLint("LongLogTag")
public class ApplovinRewardedAdapter extends LegacyActivityHandler {

    public volatile MaxRewardedAd rewardedAd;
    public volatile MaxAd lastAd;

    static {
        XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // Detaches the listener before dropping the reference, so events from the old ad no longer
        // reach this adapter.
        rewardedAd.setListener(null);
        rewardedAd = null;
    }

    @Override
    public String getSlotId() {
        // Reports the AppLovin SDK version string in place of an ad-specific id.
        return AppLovinSdk.VERSION;
    }

    @Override
    public String getPlacementName() {
        return SdkManager.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        // lastAd is set only by ApplovinRewardedListener callbacks, so before any load or display
        // event there is no network name and null is returned.
        if (lastAd == null) {
            return null;
        }
        return lastAd.getNetworkName();
    }

    @Override
    public boolean isReady() {
        return rewardedAd.isReady();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // placement is the MAX ad unit id passed to getInstance below; if it is null or empty,
        // adSlot gets a failure and nothing is loaded.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                String errorCode = XorStringDecoder.decode(new byte[]{}, new byte[]{});
                String errorMessage = XorStringDecoder.decode(new byte[]{}, new byte[]{});
                adSlot.onFailure(errorCode, errorMessage);
            }
            return;
        }

        // The SDK load callbacks are empty, so the ad load below goes ahead without waiting for
        // that load to report.
        SdkManager.getInstance().load(new AdLoader.LoadListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String error) {

            }
        });

        // Prefers the foreground activity and falls back to the application context;
        // MaxRewardedAd.getInstance needs an Activity, so reaching the fallback ends in the
        // failure branch below.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }
        if (!(context instanceof Activity)) {
            if (adSlot != null) {
                String errorCode = XorStringDecoder.decode(new byte[]{}, new byte[]{});
                String errorMessage = XorStringDecoder.decode(new byte[]{}, new byte[]{});
                adSlot.onFailure(errorCode, errorMessage);
            }
            return;
        }

        try {
            Activity activity = (Activity) context;

            // The listeners are built here and captured by the main-thread task. That task sets
            // both listeners before calling loadAd so the load result is delivered to them.
            MaxRewardedAdListener rewardedListener = new ApplovinRewardedListener(this);
            MaxAdRevenueListener revenueListener = new ApplovinRewardRevenueListener(this);
            AdManager.getInstance().runOnMain(() -> {
                rewardedAd = MaxRewardedAd.getInstance(placement, activity);
                rewardedAd.setListener(rewardedListener);
                rewardedAd.setRevenueListener(revenueListener);
                rewardedAd.loadAd();
            });

        } catch (Throwable ex) {
            // A throwable caught here goes to adSlot with the exception's own message as the error
            // text.
            if (adSlot != null) {
                String errorCode = XorStringDecoder.decode(new byte[]{}, new byte[]{});
                String errorMessage = ex.getMessage();
                adSlot.onFailure(errorCode, errorMessage);
            }
        }
    }

    @Override
    public void attach(Activity activity) {
        // Showing needs both a created ad and an activity; without either, the listener receives
        // an error instead of a show.
        if (rewardedAd == null || activity == null) {
            if (listener != null) {
                String errorCode = XorStringDecoder.decode(new byte[]{}, new byte[]{});
                String errorMessage = AdErrorFactory.create(XorStringDecoder.decode(new byte[]{}, new byte[]{})).message;
                listener.onError(errorCode, errorMessage);
            }
            return;
        }

        // If the ad exists but has not finished loading, nothing is shown and no callback is made.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }
}
