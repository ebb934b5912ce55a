/*
 * Paid-event listener attached to loaded interstitials; it does not keep the callback it is given
 * and does nothing with reported ad values.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class PaidEventListener implements OnPaidEventListener {

    public PaidEventListener(final InterstitialLoadCallback callback) {
    }

    @Override
    public void onPaidEvent(@NonNull final AdValue adValue) {
    }
}
