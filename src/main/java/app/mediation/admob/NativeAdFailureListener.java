/*
 * Forwards native ad load failures from the Ad Manager loader to the mediation load callback. It
 * handles no other event.
 */
package app.mediation.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/**
 * Handles failed native ad events.
 */
public class NativeAdFailureListener extends AdListener {

    public final MediationAdLoadCallback loadCallback;

    public NativeAdFailureListener(
            NativeAdMapper nativeAdMapper,
            MediationAdLoadCallback loadCallback
    ) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // When no load callback was supplied, the failure is dropped.
        if (loadCallback != null) {
            loadCallback.onFailure(error);
        }
    }
}
