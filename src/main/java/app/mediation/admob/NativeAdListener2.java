/*
 * Relays native ad events from the Ad Manager loader to the mediation layer. On load, it registers
 * the NativeAdMapper through onSuccess and saves the returned callback on the mapper. Later
 * clicks, impressions, opens and closes are forwarded through that callback when it is set.
 * Failures go straight to the load callback.
 */
package app.mediation.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * Handles native ad events.
 */
public class NativeAdListener2 extends AdListener {

    public final NativeAdMapper nativeAdMapper;
    public final MediationAdLoadCallback loadCallback;

    public NativeAdListener2(
            NativeAdMapper nativeAdMapper,
            MediationAdLoadCallback loadCallback
    ) {
        this.nativeAdMapper = nativeAdMapper;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Events that arrive before onAdLoaded has stored a callback are skipped.
        if (nativeAdMapper.adCallback != null) {
            nativeAdMapper.adCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (nativeAdMapper.adCallback != null) {
            nativeAdMapper.adCallback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The load callback is not null-checked here, so it must be non-null when a failure
        // arrives.
        loadCallback.onFailure(loadAdError);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (nativeAdMapper.adCallback != null) {
            nativeAdMapper.adCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // loadCallback must be non-null here. The returned callback replaces any callback already
        // stored on the mapper.
        nativeAdMapper.adCallback = (MediationNativeAdCallback) loadCallback.onSuccess(nativeAdMapper);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (nativeAdMapper.adCallback != null) {
            nativeAdMapper.adCallback.onAdOpened();
        }
    }

    @Override
    public void onAdSwipeGestureClicked() {
        // Swipe-gesture clicks go only to the superclass.
        super.onAdSwipeGestureClicked();
    }
}
