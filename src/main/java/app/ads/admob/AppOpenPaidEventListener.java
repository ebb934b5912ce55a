/*
 * AppOpenLoadCallback attaches one of these to each loaded app-open ad as its paid-event listener.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class AppOpenPaidEventListener implements OnPaidEventListener {

    public AppOpenPaidEventListener(AppOpenLoadCallback appOpenLoadCallback) {

    }

    @Override
    public void onPaidEvent(@NonNull AdValue p0) {
    }
}
