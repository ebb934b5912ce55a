// Part of the AppLovin MAX stand-in (com.applovin.mediation.ads), not a class of the real SDK: the MaxAd that
// the stand-in's loads produce. See README "Stand-ins".
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

/** A loaded placeholder ad: network "AppLovin", revenue 0.0 (exact). */
final class StandInMaxAd implements MaxAd {

    private final String adUnitId;
    private final MaxAdFormat format;
    private volatile String placement;

    StandInMaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    void setPlacement(String placement) {
        this.placement = placement;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String getRevenuePrecision() {
        return "exact";
    }

    @Override
    public String toString() {
        return "MaxAd{format=" + format + ", adUnitId=" + adUnitId + ", network=AppLovin}";
    }
}
