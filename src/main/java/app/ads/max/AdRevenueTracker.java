/*
 * Reports the revenue of one paid ad to several analytics sinks through a single process-wide
 * instance. trackRevenue first writes the ad's network name into the caller's EventParams. It then
 * sends, in order, an event payload, a Bundle to RevenueTracker, an Adjust ad-revenue record, and
 * per-source events through AdjustRevenueTracker. The EventParams object is changed in place, so
 * the network name set here stays visible to anyone else holding it. Everything runs in one try
 * block, so an exception in an early sink silently skips all the sinks after it.
 */
package app.ads.max;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;

import app.ads.codec.XorCodec;
import app.analytics.events.AdjustRevenueTracker;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.analytics.events.RevenueTracker;

/**
 * Tracks ad revenue and reports to analytics platforms
 */
public final class AdRevenueTracker {

    static {
        XorCodec.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Volatile is needed for the double-checked locking in getInstance: a thread that sees a
     * non-null instance also sees it fully constructed.
     */
    public static volatile AdRevenueTracker instance;

    public static AdRevenueTracker getInstance() {
        if (instance == null) {
            synchronized (AdRevenueTracker.class) {
                if (instance == null) {
                    instance = new AdRevenueTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Track revenue from an ad
     */
    public final void trackRevenue(EventParams params, MaxAd ad) {
        try {
            params.packageName = ad.getNetworkName();

            // The last argument is 3 when the ad's revenue precision equals a decoded string and 0
            // otherwise. RewardedAdListener uses the same mapping for yPosition.
            new EventPayload.EventBuilder().trackRevenue(
                    params,
                    Adjust.getAdid(),
                    ad.getPlacement(),
                    ad.getNetworkPlacement(),
                    ad.getRevenue(),
                    XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                    XorCodec.xorDecode(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision()) ? 3 : 0);

            Bundle args = new Bundle();
            args.putDouble(XorCodec.xorDecode(new byte[]{}, new byte[]{}), ad.getRevenue());
            args.putString(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                    XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            args.putString(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                    String.valueOf(ad.getFormat()));
            args.putString(XorCodec.xorDecode(new byte[]{}, new byte[]{}),
                    ad.getNetworkName());

            RevenueTracker.getInstance().recordRevenue(args);

            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            adjustAdRevenue.setRevenue(ad.getRevenue(), XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
            adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
            adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
            Adjust.trackAdRevenue(adjustAdRevenue);

            // The revenue and purchase events are sent only when params.action matches a decoded
            // value. The in-app and ad-revenue events below are sent on every successful call.
            if (XorCodec.xorDecode(new byte[]{}, new byte[]{}).equals(params.action))
            {
                AdjustRevenueTracker.getInstance().trackRevenue(params.sourceFallback, ad.getRevenue(), XorCodec.xorDecode(new byte[]{}, new byte[]{}));
                AdjustRevenueTracker.getInstance().trackPurchase(params.sourceFallback, ad.getRevenue(), XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            }
            AdjustRevenueTracker.getInstance().trackInAppRevenue(params.sourceFallback, ad.getRevenue(), XorCodec.xorDecode(new byte[]{}, new byte[]{}));
            AdjustRevenueTracker.getInstance().trackAdRevenue(params.sourceFallback, ad.getRevenue(), XorCodec.xorDecode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            // ignore
        }
    }
}
