// Stand-in for AppLovin SDK's AppLovinAdViewEventListener (com.applovin.adview): not the real SDK; see README "Stand-ins".
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

/**
 * Full-screen / leave-app / display-failure events of a banner. The placeholder banner opens nothing and does not
 * fail, so the stand-in never calls these.
 */
public interface AppLovinAdViewEventListener {

    void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView);

    void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView);

    void adLeftApplication(AppLovinAd ad, AppLovinAdView adView);

    void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code);
}
