// Stand-in for InMobi's SdkInitializationListener (com.inmobi.sdk): not the real SDK; see README "Stand-ins".
package com.inmobi.sdk;

/** Result of InMobiSdk.init(). */
public interface SdkInitializationListener {

    /** Called with null on success, else with the reason. */
    void onInitializationComplete(Error error);
}
