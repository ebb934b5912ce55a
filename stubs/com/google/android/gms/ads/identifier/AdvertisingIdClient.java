// Stand-in for Google Mobile Ads' AdvertisingIdClient (com.google.android.gms.ads.identifier): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** Reads the device's advertising id: for the stand-in always the all-zero id (as for a user who opted out). */
public class AdvertisingIdClient {

    private static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        return new Info(ZERO_ID);
    }

    /** The advertising id. */
    public static final class Info {

        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
