/*
 * A paid-event listener that ignores every paid event; its constructor takes the load callback but
 * keeps nothing from it.
 */
package ads.admob2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class NoOpPaidEventListener implements OnPaidEventListener {
    public NoOpPaidEventListener(AppOpenLoadCallback owner) {
    }

    @Override
    public void onPaidEvent(@NonNull AdValue value) {
    }
}
