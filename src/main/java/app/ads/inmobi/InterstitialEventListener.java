/*
 * Mirrors InterstitialEventForwarder for an InMobiInterstitialAdapter owner, but routes display
 * events to a FullScreenAdListener instead of an AdEventForwarder. Load results still go to the
 * owner's adSlot as AdCache.ResponseCallback calls, and a successful load stores the ad in
 * owner.interstitial before the slot hears onSuccess. Every handler calls the SDK superclass first
 * and skips notification when the target listener is null.
 */
package app.ads.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

import app.error.AdErrorFactory;
import ads.activity.ActivityListener;
import app.ads.mediation.core.cache.AdCache;
import r.a.c.e.cache.AdLoadListener;
import codec.xor.XorDecoder;
import app.ads.splash.FullScreenAdListener;

public class InterstitialEventListener extends InterstitialAdEventListener
{
    /**
     * The adapter whose listener, adSlot and interstitial fields these callbacks read and write.
     */
    public final InMobiInterstitialAdapter owner;

    public InterstitialEventListener(InMobiInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(@NonNull Object source, Map params) {
        super.onAdClicked((InMobiInterstitial) source, params);
        ActivityListener listener = this.owner.listener;
        // A click is reported as onAdPreparing, not as a click event.
        if (listener != null) ((FullScreenAdListener) listener).onAdPreparing();
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial interstitial) {
        super.onAdDismissed(interstitial);
        ActivityListener listener = this.owner.listener;
        if (listener != null) ((FullScreenAdListener) listener).onAdDismissed();
    }

    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial interstitial) {
        super.onAdDisplayFailed(interstitial);
        ActivityListener listener = this.owner.listener;
        // Display failures are wrapped in an error from AdErrorFactory.create with three fixed
        // arguments, carrying no detail from the SDK.
        if (listener != null) ((FullScreenAdListener) listener).onAdShowFailed(AdErrorFactory.create(
                XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                XorDecoder.xorDecode(new byte[]{}, new byte[]{})
            ));
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiInterstitial interstitial, @NonNull AdMetaInfo info) {
        super.onAdDisplayed(interstitial, info);
        ActivityListener listener = this.owner.listener;
        if (listener != null) ((FullScreenAdListener) listener).onAdShown();
    }

    @Override
    public void onAdImpression(@NonNull Object source) {
        // Impressions reach the superclass only.
        super.onAdImpression((InMobiInterstitial) source);
    }

    @Override
    public void onAdLoadFailed(@NonNull Object source, @NonNull InMobiAdRequestStatus status) {
        super.onAdLoadFailed((InMobiInterstitial) source, status);
        // The SDK status code is sent as a string, so code 0 arrives as "0", together with the
        // status message.
        AdLoadListener adSlot = this.owner.adSlot;
        if (adSlot != null) {
            ((AdCache.ResponseCallback) adSlot).onError("" + status.getStatusCode(), status.getMessage());
        }
    }

    @Override
    public void onAdLoadSucceeded(@NonNull Object source, @NonNull AdMetaInfo info) {
        InMobiInterstitial loaded = (InMobiInterstitial) source;
        super.onAdLoadSucceeded(loaded, info);
        // Assigned before onSuccess so the owner already holds the ad when the slot reacts.
        this.owner.interstitial = loaded;
        AdLoadListener adSlot = this.owner.adSlot;
        if (adSlot != null) {
            ((AdCache.ResponseCallback) adSlot).onSuccess(null);
        }
    }
}
