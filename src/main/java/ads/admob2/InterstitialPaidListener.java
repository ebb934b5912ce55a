/*
 * Receives paid events for a loaded interstitial, ignoring both its constructor argument and each
 * event.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class InterstitialPaidListener implements OnPaidEventListener {

    public InterstitialPaidListener(InterstitialLoadListener interstitialLoadListener) {
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
    }
}
