/*
 * Routes native load results and clicks from the MBridge native handler to the NativeAd2 it wraps.
 * Results reach the requesting NativeAdapter's adSlot through the AdapterCallback stored as the
 * ad's callback. Clicks go to the ad's notifyClick.
 */
package ads.mediation.adapter;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.NativeListener;

import java.util.List;

public class NativeAdLoadListener implements NativeListener.NativeAdListener {
    public final NativeAd2 nativeAd;

    public NativeAdLoadListener(NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(List<Campaign> campaigns, int type) {
        // Only the first campaign of a non-empty list is kept; a null or empty list sends error
        // code -2 to adSlot.
        boolean isPicked = false;
        if (campaigns != null && campaigns.size() > 0) {
            Campaign campaign = campaigns.get(0);
            nativeAd.campaign = campaign;
            isPicked = true;
        }

        // the load callback only carries the adapter; results go to its ad slot
        if (isPicked) {
            if (nativeAd.callback != null) {
                NativeAdapter adapter = ((AdapterCallback) nativeAd.callback).adapter;
                if (adapter.adSlot != null) adapter.adSlot.onSuccess(nativeAd);
            }
            // Clearing the callback after success means later results for this ad reach no slot.
            nativeAd.callback = null;
        } else {
            if (nativeAd.callback != null) {
                String error = XorStrings.decode(new byte[]{},new byte[]{});
                NativeAdapter adapter = ((AdapterCallback) nativeAd.callback).adapter;
                if (adapter.adSlot != null) {
                    adapter.adSlot.onError(String.valueOf(-2), error);
                }
            }
        }
    }

    @Override
    public void onAdLoadError(String s) {
        // A load error reports code -1 with the SDK message, then clears the callback.
        if (nativeAd.callback != null) {
            NativeAdapter adapter = ((AdapterCallback) nativeAd.callback).adapter;
            if (adapter.adSlot != null) {
                adapter.adSlot.onError(String.valueOf(-1), s);
            }
        }
        nativeAd.callback = null;
    }

    @Override
    public void onAdFramesLoaded(List<Frame> list) {}

    @Override
    public void onLoggingImpression(int adSpace) {
        nativeAd.notifyDismiss();
    }

    @Override
    public void onAdClick(final Campaign campaign) {
        // The user has clicked on the Ad
        nativeAd.notifyClick();
    }
}
