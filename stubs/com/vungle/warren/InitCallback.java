// Stand-in for Vungle's InitCallback (com.vungle.warren): not the real SDK; see README "Stand-ins".
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Result of Vungle.init(). */
public interface InitCallback {

    void onSuccess();

    void onError(VungleException exception);

    /** An auto-cached placement got an ad; the stand-in has no auto-cache and never calls it. */
    void onAutoCacheAdAvailable(String placementId);
}
