// Stand-in for AppLovin SDK's AppLovinAdSize (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** Size of a legacy AppLovin banner view (320x50, 728x90, 300x250 dp). */
public class AppLovinAdSize {

    public static final AppLovinAdSize BANNER = new AppLovinAdSize("BANNER");
    public static final AppLovinAdSize LEADER = new AppLovinAdSize("LEADER");
    public static final AppLovinAdSize MREC = new AppLovinAdSize("MREC");

    private final String label;

    private AppLovinAdSize(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
