// Stand-in for Google Mobile Ads' RequestConfiguration (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** Global request settings, passed to MobileAds.setRequestConfiguration(). */
public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
