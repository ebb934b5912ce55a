// Stand-in for Vungle's PlayAdCallback (com.vungle.warren): not the real SDK; see README "Stand-ins".
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Events of a played ad (full-screen or banner). */
public interface PlayAdCallback {

    void creativeId(String creativeId);

    void onAdStart(String placementId);

    /** Old form of onAdEnd(String); the stand-in calls only onAdEnd(String). */
    @Deprecated
    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onAdEnd(String placementId);

    void onAdClick(String placementId);

    void onAdRewarded(String placementId);

    void onAdLeftApplication(String placementId);

    void onError(String placementId, VungleException exception);

    /** Impression. */
    void onAdViewed(String placementId);
}
