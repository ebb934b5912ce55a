/*
 * Relays Audience Network banner events to a FacebookBannerAdapter: errors go to both its
 * reportError path and adSlot, load success goes to adSlot, impressions to its show method, and
 * clicks to its callback.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FacebookBannerListener implements AdListener {

    public final FacebookBannerAdapter adapter;

    public FacebookBannerListener(FacebookBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (adapter.callback != null) {
            // Only the error code is reported here, e.g. code 7 as "7"; adSlot below also receives
            // the message.
            adapter.reportError("" + error.getErrorCode());
        }

        if (adapter.adSlot != null) {
            String errorCode = String.valueOf(error.getErrorCode());
            String errorMessage = error.getErrorMessage();
            adapter.adSlot.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (adapter.adSlot != null) {
            adapter.adSlot.onSuccess(null);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The banner counts as shown only when the SDK logs an impression, not when it loads.
        adapter.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (adapter.callback != null) {
            adapter.callback.reportClick();
        }
    }
}
