// Stand-in for AppLovin SDK's AppLovinAdLoadListener (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** Result of a legacy ad load. */
public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
