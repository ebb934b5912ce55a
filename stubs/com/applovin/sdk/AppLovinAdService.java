// Stand-in for AppLovin SDK's AppLovinAdService (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** Legacy ad loading service of an AppLovinSdk instance (see AppLovinSdk.getAdService()). */
public interface AppLovinAdService {

    void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener);

    void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener);

    String getBidToken();
}
