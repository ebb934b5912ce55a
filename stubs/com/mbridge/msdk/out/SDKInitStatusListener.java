// Stand-in for Mintegral's SDKInitStatusListener (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

/** Result of MBridgeSDK.init(). */
public interface SDKInitStatusListener {

    void onInitSuccess();

    void onInitFail(String message);
}
