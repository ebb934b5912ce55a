// Stand-in for AppLovin SDK's AppLovinAd (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** An ad loaded by the (legacy) AppLovin ad service. */
public interface AppLovinAd {

    AppLovinAdType getType();
}
