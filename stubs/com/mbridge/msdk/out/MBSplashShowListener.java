// Stand-in for Mintegral's MBSplashShowListener (com.mbridge.msdk.out): not the real SDK; see README "Stand-ins".
package com.mbridge.msdk.out;

/** Show events of an MBSplashHandler. */
public interface MBSplashShowListener {

    void onShowSuccessed(MBridgeIds ids);

    void onShowFailed(MBridgeIds ids, String msg);

    void onAdClicked(MBridgeIds ids);

    /** The splash went away; type 1 = skipped, 2 = countdown over, 3 = clicked. */
    void onDismiss(MBridgeIds ids, int type);

    /** Countdown: milliseconds left. */
    void onAdTick(MBridgeIds ids, long millisUntilFinished);

    void onZoomOutPlayStart(MBridgeIds ids);

    void onZoomOutPlayFinish(MBridgeIds ids);
}
