// Stand-in for AppLovin SDK's AppLovinAdViewDisplayErrorCode (com.applovin.adview): not the real SDK; see README "Stand-ins".
package com.applovin.adview;

/** Why a banner ad could not be shown. The app names no constant and the stand-in never fails, so there are none. */
public enum AppLovinAdViewDisplayErrorCode {
}
