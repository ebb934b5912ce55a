// Stand-in for AppLovin SDK's AppLovinAdRewardListener (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

import java.util.Map;

/** Reward validation results of a legacy incentivized ad. */
public interface AppLovinAdRewardListener {

    void userRewardVerified(AppLovinAd ad, Map<String, String> response);

    void userOverQuota(AppLovinAd ad, Map<String, String> response);

    void userRewardRejected(AppLovinAd ad, Map<String, String> response);

    void validationRequestFailed(AppLovinAd ad, int errorCode);
}
