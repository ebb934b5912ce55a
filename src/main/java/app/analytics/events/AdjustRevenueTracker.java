package app.analytics.events;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import app.cache.XorDecoder;
import app.config3.AppInfoUtil;
import app.common.utils.ext.AdLogger;
import app.util.DateUtil;

/**
 * Sends revenue events to the Adjust SDK, one token per kind of revenue.
 */
public final class AdjustRevenueTracker {

    public static volatile AdjustRevenueTracker instance;

    /** Adjust token for event-triggered revenue. */
    public volatile String revenueToken;

    /** Adjust token for purchase revenue. */
    public volatile String purchaseToken;

    /** Adjust token for ad revenue. */
    public volatile String adRevenueToken;

    /** Adjust token for in-app revenue. */
    public volatile String inAppToken;

    /** Event names allowed to trigger revenue tracking. */
    public volatile String allowedEvents;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public static AdjustRevenueTracker getInstance() {
        if (instance == null) {
            synchronized (AdjustRevenueTracker.class) {
                if (instance == null) {
                    instance = new AdjustRevenueTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Tracks a revenue event once, and only for event names listed in {@code allowedEvents}.
     */
    public final void trackRevenue(String eventName, double revenueValue, String unit) {
        if (TextUtils.isEmpty(revenueToken)) return;
        // A stored flag makes this fire only once
        if (AdLogger.getFlag(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), false)) return;
        if (TextUtils.isEmpty(allowedEvents)) return;
        if (!allowedEvents.contains(eventName.concat(XorDecoder.xorDecode(new byte[] {}, new byte[] {})))) return;

        AdLogger.setFlag(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), true);

        AdjustEvent revenueEvent = new AdjustEvent(revenueToken);
        revenueEvent.setRevenue(revenueValue, unit);
        Adjust.trackEvent(revenueEvent);
    }

    /**
     * Reports ad revenue to Adjust using the ad-revenue token.
     */
    public final void trackAdRevenue(String placementName, double revenueValue, String unit) {
        if (TextUtils.isEmpty(adRevenueToken)) return;

        AdjustEvent adRevenueEvent = new AdjustEvent(adRevenueToken);
        adRevenueEvent.setRevenue(revenueValue, unit);
        Adjust.trackEvent(adRevenueEvent);
    }

    /**
     * Reports purchase revenue to Adjust using the purchase token.
     */
    public final void trackPurchase(String placementName, double revenueValue, String unit) {
        if (TextUtils.isEmpty(purchaseToken)) return;

        AdjustEvent purchaseEvent = new AdjustEvent(purchaseToken);
        purchaseEvent.setRevenue(revenueValue, unit);
        Adjust.trackEvent(purchaseEvent);
    }

    /**
     * Tracks in-app revenue once, only when the first install time passes the
     * {@link DateUtil#isYesterday} check and the event name is listed in {@code allowedEvents}.
     */
    public final void trackInAppRevenue(String eventName, double revenueValue, String unit) {
        if (TextUtils.isEmpty(inAppToken)) return;

        long firstInstallTime = AppInfoUtil.getFirstInstallTime(AppInfoUtil.application);
        if (!DateUtil.isYesterday(firstInstallTime)) return;

        // A stored flag makes this fire only once
        if (AdLogger.getFlag(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), false)) return;
        if (TextUtils.isEmpty(allowedEvents)) return;

        if (!allowedEvents.contains(eventName.concat(XorDecoder.xorDecode(new byte[] {}, new byte[] {})))) return;

        AdLogger.setFlag(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), true);

        AdjustEvent inAppRevenueEvent = new AdjustEvent(inAppToken);
        inAppRevenueEvent.setRevenue(revenueValue, unit);
        Adjust.trackEvent(inAppRevenueEvent);
    }
}
