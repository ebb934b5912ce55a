// Stand-in for AppLovin SDK's AppLovinAdType (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** Kind of a legacy AppLovin ad. */
public class AppLovinAdType {

    public static final AppLovinAdType REGULAR = new AppLovinAdType("REGULAR");
    public static final AppLovinAdType INCENTIVIZED = new AppLovinAdType("INCENTIVIZED");

    private final String label;

    private AppLovinAdType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
