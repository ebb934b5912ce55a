/*
 * Receives the result of one app-open load for its adapter. On failure it records the error code
 * and message and reports failure. On success it stores the ad, records details, attaches
 * paid-event reporting and reports success.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdCallbackBridge;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdAdapter adapter;

    public AppOpenLoadCallback(AppOpenAdAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        adapter.complete(loadAdError.getCode(), loadAdError.getMessage());

        if (adapter.callback != null) {
            ((AdCallbackBridge) adapter.callback).onFailure(loadAdError.getCode() + "", loadAdError.getMessage());
        }
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        adapter.appOpenAd = ad;
        try {
            // An exception while building the details is swallowed, so the paid listener and
            // success callback below still run.
            adapter.completeWithDetails(200, ByteXorDecoder.decode(new byte[]{}, new byte[]{}), adapter.getUserAgent(), adapter.getNetworkName());
        } catch (Exception e) {
        }
        adapter.appOpenAd.setOnPaidEventListener(new PaidEventForwarder(this));
        if (adapter.callback != null) {
            ((AdCallbackBridge) adapter.callback).onSuccess(null);
        }
    }

}
