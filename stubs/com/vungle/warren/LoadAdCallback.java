// Stand-in for Vungle's LoadAdCallback (com.vungle.warren): not the real SDK; see README "Stand-ins".
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Result of Vungle.loadAd() and Banners.loadBanner(). */
public interface LoadAdCallback {

    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
