// Stand-in for AppLovin MAX's MaxAdRevenueListener (com.applovin.mediation): not the real SDK; see README "Stand-ins".
package com.applovin.mediation;

/** Paid event of an ad impression (revenue 0.0 in the stand-in). */
public interface MaxAdRevenueListener {

    void onAdRevenuePaid(MaxAd ad);
}
