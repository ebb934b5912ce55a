/*
 * Turns each paid event from a loaded interstitial into revenue reports. It converts the micros
 * value to a decimal amount and fills in the adapter's shared EventParams. It then sends the same
 * amount, currency, network and placement to the EventPayload builder, AdjustRevenueTracker,
 * Adjust and RevenueTracker, using a lazily created AdRevenueHelper to resolve network and
 * placement.
 */
package app.ads.adapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import app.analytics.events.AdjustRevenueTracker;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.analytics.events.RevenueTracker;
import app.weather.ui.XorCipher;

public class PaidEventListener implements OnPaidEventListener {
    /**
     * This is the load callback that created this listener; the adapter, its ad and its unit id
     * are reached through it.
     */
    public final AdLoadCallback adapter;

    public PaidEventListener(AdLoadCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // Lazily creates the shared helper.
        if (AdRevenueHelper.instance == null) {
            // Double-checked creation means concurrent paid events still share one helper.
            synchronized (AdRevenueHelper.class) {
                if (AdRevenueHelper.instance == null) {
                    AdRevenueHelper.instance = new AdRevenueHelper();
                }
            }
        }
        AdRevenueHelper helper = AdRevenueHelper.instance;
        InterstitialAdapter interstitialAdapter = adapter.adapter;
        EventParams eventParams = interstitialAdapter.eventParams;
        // This is outside the try, so a null interstitialAd, for example after destroy, throws out
        // of this method.
        ResponseInfo responseInfo = interstitialAdapter.interstitialAd.getResponseInfo();
        String adUnitId = adapter.adapter.adUnitId;
        // These writes change the adapter's shared EventParams and stay in place even if a later
        // report in the try fails.
        eventParams.precision = adValue.getPrecisionType();
        // Micros are divided by one million, so 1,250,000 micros becomes 1.25.
        eventParams.revenue = adValue.getValueMicros() / 1E06;
        // An empty or null currency code is replaced by a decoded default. Every report below
        // repeats this same fallback.
        eventParams.currency = TextUtils.isEmpty(adValue.getCurrencyCode())
                ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                : adValue.getCurrencyCode();
        // Any exception ends the chain here silently, so the reports after the failing step are
        // skipped.
        try {
            eventParams.network = helper.getAdNetwork(responseInfo);
            new EventPayload.Builder()
                    .track(eventParams, Adjust.getAdid(), "", helper.getPlacement(adUnitId, responseInfo),
                    adValue.getValueMicros() / 1E06,
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                    : adValue.getCurrencyCode(), adValue.getPrecisionType());
            Bundle bundle = new Bundle();
            bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}), adValue.getValueMicros() / 1E06);
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                    : adValue.getCurrencyCode());
            bundle.putString(XorCipher.xorDecode(new byte[]{},
                    new byte[]{}), String.valueOf(adValue.getPrecisionType()));
            bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    helper.getAdNetwork(responseInfo));
            AdjustRevenueTracker.getInstance().logRevenue(bundle);
            AdjustAdRevenue revenue = new AdjustAdRevenue(XorCipher.xorDecode(new byte[]{},
                    new byte[]{}));
            revenue.setRevenue(adValue.getValueMicros() / 1E06,
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                    : adValue.getCurrencyCode());
            revenue.setAdRevenueNetwork(helper.getAdNetwork(responseInfo));
            revenue.setAdRevenuePlacement(helper.getPlacement(adUnitId, responseInfo));
            revenue.setAdRevenueUnit(adUnitId);
            Adjust.trackAdRevenue(revenue);
            // The typed revenue and value calls run only when eventParams.type matches a decoded
            // constant. The plain calls below run in every case.
            if (XorCipher.xorDecode(new byte[]{}, new byte[]{}).equals(eventParams.type)) {
                RevenueTracker.getInstance().trackTypedRevenue(eventParams.name, adValue.getValueMicros() / 1E06,
                        TextUtils.isEmpty(adValue.getCurrencyCode()) ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                        : adValue.getCurrencyCode());
                RevenueTracker.getInstance().trackTypedValue(eventParams.name, adValue.getValueMicros() / 1E06,
                        TextUtils.isEmpty(adValue.getCurrencyCode())
                        ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : adValue.getCurrencyCode());
            }
            RevenueTracker.getInstance().trackRevenue(eventParams.name, adValue.getValueMicros() / 1E06,
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                    : adValue.getCurrencyCode());
            RevenueTracker.getInstance().trackValue(eventParams.name, adValue.getValueMicros() / 1E06,
                    TextUtils.isEmpty(adValue.getCurrencyCode()) ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                    : adValue.getCurrencyCode());
        } catch (Exception ignored) {}
    }
}
