// Stand-in for AppLovin MAX's MaxAd (com.applovin.mediation): not the real SDK; see README "Stand-ins".
package com.applovin.mediation;

/** A loaded MAX ad. In the stand-in: network "AppLovin", revenue 0.0. */
public interface MaxAd {

    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    /** The placement given when showing the ad, else null. */
    String getPlacement();

    double getRevenue();

    String getRevenuePrecision();
}
