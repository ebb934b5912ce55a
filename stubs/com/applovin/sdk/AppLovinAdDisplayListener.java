// Stand-in for AppLovin SDK's AppLovinAdDisplayListener (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** Shown / hidden events of a legacy ad. */
public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
