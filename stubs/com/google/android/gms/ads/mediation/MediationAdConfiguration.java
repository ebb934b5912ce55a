// Stand-in for Google Mobile Ads' MediationAdConfiguration (com.google.android.gms.ads.mediation): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

/** What the SDK gives a mediation adapter's load call. The stand-in makes none (it never calls adapters). */
public class MediationAdConfiguration {

    private final Bundle serverParameters = new Bundle();

    /** Parameters configured for the adapter on the server; none are configured here. */
    public Bundle getServerParameters() {
        return serverParameters;
    }
}
