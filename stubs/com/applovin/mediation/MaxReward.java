// Stand-in for AppLovin MAX's MaxReward (com.applovin.mediation): not the real SDK; see README "Stand-ins".
package com.applovin.mediation;

/** The reward a rewarded ad grants; the app reads nothing from it. */
public interface MaxReward {
}
