/*
 * Runs as a background job that makes sure the shared AppUtils.domain field holds the Play
 * services advertising ID and then starts the ID collector. The lookup is skipped when the field
 * is already non-empty. The collector runs whether or not the lookup succeeded.
 */
package ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import ads.identity.core.codec.IdCollector;
import app.util.AppUtils;

/**
 * Background task that fetches the advertising identifier when it is not
 * cached yet, then runs the ID collector.
 */
public class AdIdFetcher implements Runnable {

    public final Context context;

    public AdIdFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Context context = this.context;

        // If already cached, do not re-fetch.
        if (!TextUtils.isEmpty(AppUtils.domain)) {
            String cachedAW = AppUtils.domain;
        } else {
            try {
                // getAdvertisingIdInfo makes a blocking Play services call, so this must stay off
                // the main thread. The application context is passed so the lookup holds no
                // activity.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                AppUtils.domain = adInfo.getId();
            } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                // Failures are only printed. The field stays empty, so a later run tries again,
                // and the collector below still runs.
                e.printStackTrace();
            }
        }

        new IdCollector(this.context).collect();
    }
}
