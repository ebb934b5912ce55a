// Stand-in for AppLovin SDK's AppLovinSdkConfiguration (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/** Configuration handed to SdkInitializationListener; the app reads nothing from it. */
public interface AppLovinSdkConfiguration {
}
