/*
 * Reports a shown ad's revenue to several destinations from one EventParams object: an event
 * builder, a Bundle-based revenue recorder, an Adjust ad-revenue event, and an Adjust-backed
 * tracker whose extra calls depend on the ad type. One lazily created instance serves all callers.
 * An empty currency is replaced by a decoded fallback at every use. Any exception raised after the
 * first field updates is swallowed, so a failing destination never reaches the caller, but the
 * destinations after it in the sequence are also skipped.
 */
package ad.mediation;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

import ads.util.XorDecoder;
import app.analytics.events.AdjustRevenueTracker;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.analytics.events.RevenueTracker;

//
// Reports ad revenue to the event trackers and the Adjust SDK.
//
public final class AdRevenueTracker {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object, not a partly initialized one.
     */
    public static volatile AdRevenueTracker instance;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    //
    // Get or create singleton instance with double-check locking
    //
    public static AdRevenueTracker getInstance() {
        // The unlocked first check keeps later calls lock-free; the second check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdRevenueTracker.class) {
                if (instance == null) {
                    AdRevenueTracker newInstance = new AdRevenueTracker();
                    instance = newInstance;
                }
            }
        }
        return instance;
    }

    /**
     * params must be non-null because it is dereferenced before the try block. InterstitialAdapter
     * calls this from onAdShow with the precision, currency and revenue that its onAdLoaded wrote
     * into the same object.
     */
    public final void trackRevenue(EventParams params) {

        params.precision = params.precision;
        params.revenue = params.revenue;
        // The same empty-currency fallback is applied again at each later use, so every
        // destination receives the same currency string.
        params.currency = TextUtils.isEmpty(params.currency)
                ? XorDecoder.xorDecode(new byte[]{}, new byte[]{}) : params.currency;

        try {
            params.network = params.network;

            new EventPayload.EventBuilder()
                    .trackRevenue(params, Adjust.getAdid(), "",
                            params.placement, params.revenue,
                            TextUtils.isEmpty(params.currency)
                                    ? XorDecoder.xorDecode(new byte[]{}, new byte[]{}) : params.currency,
                            params.precision);

            // The Bundle keys are decoded strings; precision is stored as text, so a precision of
            // 3 is put as "3".
            Bundle bundle = new Bundle();
            bundle.putDouble(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), params.revenue);
            bundle.putString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                    TextUtils.isEmpty(params.currency)
                            ? XorDecoder.xorDecode(new byte[]{}, new byte[]{}) : params.currency);
            bundle.putString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                    String.valueOf(params.precision));
            bundle.putString(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), params.network);
            RevenueTracker.getInstance().recordRevenue(bundle);

            // Track to Adjust SDK with AdjustAdRevenue
            AdjustAdRevenue adjustRevenue = new AdjustAdRevenue(
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            String ftCurrency = TextUtils.isEmpty(params.currency)
                    ? XorDecoder.xorDecode(new byte[]{}, new byte[]{}) : params.currency;
            adjustRevenue.setRevenue(params.revenue, ftCurrency);
            adjustRevenue.setAdRevenueNetwork(params.network);
            adjustRevenue.setAdRevenuePlacement(params.placement);
            adjustRevenue.setAdRevenueUnit(params.adUnit);
            Adjust.trackAdRevenue(adjustRevenue);

            // Two separately decoded ad-type keys are compared against params.adType; the first
            // match sends both a revenue and a purchase event, the second sends only a revenue
            // event.
            if (XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(params.adType)) {
                AdjustRevenueTracker.getInstance().trackRevenue(
                        params.adId, params.revenue, params.currency);
                AdjustRevenueTracker.getInstance().trackPurchase(
                        params.adId, params.revenue, params.currency);
            }

            if (XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(params.adType)) {
                AdjustRevenueTracker.getInstance().trackRevenue(
                        params.adId, params.revenue, params.currency);
            }
            // These two calls run for every ad type, after any type-specific events above.
            AdjustRevenueTracker.getInstance().trackInAppRevenue(
                    params.adId, params.revenue, params.currency);
            AdjustRevenueTracker.getInstance().trackAdRevenue(
                    params.adId, params.revenue, params.currency);

        } catch (Exception e) {
            // Silent fail for revenue tracking
        }
    }
}
