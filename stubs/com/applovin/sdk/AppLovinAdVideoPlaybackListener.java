// Stand-in for AppLovin SDK's AppLovinAdVideoPlaybackListener (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** Video start / end events of a legacy full-screen ad. */
public interface AppLovinAdVideoPlaybackListener {

    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
