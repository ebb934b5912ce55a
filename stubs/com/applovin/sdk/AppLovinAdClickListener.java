// Stand-in for AppLovin SDK's AppLovinAdClickListener (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** Click events of a legacy ad. */
public interface AppLovinAdClickListener {

    void adClicked(AppLovinAd ad);
}
