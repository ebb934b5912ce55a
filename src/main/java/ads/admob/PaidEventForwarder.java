/*
 * Forwards each paid event of a loaded app-open ad to AdResponseHelper. It passes the adapter's
 * context, the ad's response info and its ad unit id, all read through the load callback when the
 * event fires.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class PaidEventForwarder implements OnPaidEventListener {

    public final AppOpenLoadCallback loadCallback;

    public PaidEventForwarder(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        AdResponseHelper.getInstance()
                .reportPaidEvent(loadCallback.adapter.context,
                        loadCallback.adapter.appOpenAd.getResponseInfo(),
                        adValue,
                        loadCallback.adapter.appOpenAd.getAdUnitId());
    }
}
