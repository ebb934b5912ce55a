package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Forwards paid events of an interstitial to AdResponseHelper, sending the wrapper's key, the ad's
 * response info, the paid value and the ad unit id.
 */
public class PaidEventForwarder2 implements OnPaidEventListener {

    public final InterstitialLoadCallback callbackRef;

    public PaidEventForwarder2(InterstitialLoadCallback callbackRef) {
        this.callbackRef = callbackRef;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // The wrapper's interstitialAd is read when the event fires, not when this forwarder was
        // created.
        AdResponseHelper.getInstance().logPaidEvent(
                callbackRef.owner.key,
                callbackRef.owner.interstitialAd.getResponseInfo(),
                adValue,
                callbackRef.owner.interstitialAd.getAdUnitId()
        );
    }
}
