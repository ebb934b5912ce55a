// Stand-in for Mintegral's MBSplashLoadListener (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

/** Load events of an MBSplashHandler. */
public interface MBSplashLoadListener {

    void onLoadSuccessed(MBridgeIds ids, int reqType);

    void onLoadFailed(MBridgeIds ids, String msg, int reqType);

    /** Whether the loaded ad can shrink into a small floating view after the splash. */
    void isSupportZoomOut(MBridgeIds ids, boolean support);
}
