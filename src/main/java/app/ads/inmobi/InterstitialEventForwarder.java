/*
 * Translates InMobi interstitial callbacks into calls on the owning InterstitialAdProvider's two
 * listeners: load results go to adSlot as an AdCache.ResponseCallback, and display events go to
 * listener as an AdEventForwarder. Each handler first calls the SDK superclass method, then reads
 * the provider field once into a local and skips the notification when it is null. The only state
 * it changes is provider.interstitialAd, set on a successful load.
 */
package app.ads.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

import r.a.c.e.f.g.legacy.LegacyListener;
import app.ads.mediation.core.cache.AdCache;
import r.a.c.e.cache.AdLoadListener;
import codec.xor.XorDecoder;
import ads.session2.AdEventForwarder;

public class InterstitialEventForwarder extends InterstitialAdEventListener
{
    /**
     * One forwarder serves one provider; loadInterstitial creates a fresh one per request.
     */
    public final InterstitialAdProvider provider;

    public InterstitialEventForwarder(InterstitialAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdClicked(@NonNull Object source, Map params) {
        // The SDK hands source over as Object; the cast assumes it is an InMobiInterstitial.
        super.onAdClicked((InMobiInterstitial) source, params);
        LegacyListener listener = this.provider.listener;
        if (listener != null){
            ((AdEventForwarder) listener).onClick();
        }
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial interstitial) {
        super.onAdDismissed(interstitial);
        LegacyListener listener = this.provider.listener;
        if (listener != null){
            ((AdEventForwarder) listener).onDismiss();
        }
    }

    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial interstitial) {
        super.onAdDisplayFailed(interstitial);
        LegacyListener listener = this.provider.listener;
        if (listener != null){
            ((AdEventForwarder) listener).onError(
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                    XorDecoder.xorDecode(new byte[]{}, new byte[]{})
            );
        }
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiInterstitial interstitial, @NonNull AdMetaInfo info) {
        super.onAdDisplayed(interstitial, info);
        LegacyListener listener = this.provider.listener;
        if (listener != null){
            ((AdEventForwarder) listener).onOpened();
        }
    }

    /**
     * Impressions are passed to the superclass only; no listener is told.
     */
    @Override
    public void onAdImpression(@NonNull Object source) {
        super.onAdImpression((InMobiInterstitial) source);
    }

    @Override
    public void onAdLoadFailed(@NonNull Object source, @NonNull InMobiAdRequestStatus status) {
        super.onAdLoadFailed((InMobiInterstitial) source, status);
        // Reported as code and message; the int code is turned into a string, so status code 5
        // becomes "5".
        AdLoadListener adSlot = this.provider.adSlot;
        if(adSlot != null) {
            ((AdCache.ResponseCallback) adSlot).onError("" + status.getStatusCode(), status.getMessage());
        }
    }

    @Override
    public void onAdLoadSucceeded(@NonNull Object source, @NonNull AdMetaInfo info) {
        InMobiInterstitial loaded = (InMobiInterstitial) source;
        super.onAdLoadSucceeded(loaded, info);
        // Stored before the slot is notified, so a caller reacting to onSuccess already sees
        // isReady() return true.
        this.provider.interstitialAd = loaded;

        AdLoadListener adSlot = this.provider.adSlot;
        // The slot receives null rather than an ad object; the ad is reached through the provider.
        if(adSlot != null) {
            ((AdCache.ResponseCallback) adSlot).onSuccess(null);
        }
    }

    @Override
    public void onRewardsUnlocked(@NonNull InMobiInterstitial interstitial, Map<Object, Object> rewards) {
        super.onRewardsUnlocked(interstitial, rewards);
        // Unlocking rewards is reported to the listener as onShown.
        LegacyListener listener = this.provider.listener;
        if (listener != null){
            ((AdEventForwarder) listener).onShown();
        }
    }
}
