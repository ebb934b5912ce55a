// Stand-in for Google Mobile Ads' ResponseInfo (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** Information about the response that served a loaded ad. */
public final class ResponseInfo {

    private final String mediationAdapterClassName;

    ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    /** Class name of the adapter that served the ad; for the stand-in always the SDK's own AdMob adapter. */
    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
