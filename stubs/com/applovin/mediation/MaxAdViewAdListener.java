// Stand-in for AppLovin MAX's MaxAdViewAdListener (com.applovin.mediation): not the real SDK; see README "Stand-ins".
package com.applovin.mediation;

/**
 * Events of a MAX banner / MREC / leader view. As in the real SDK, onAdDisplayed / onAdHidden are for full-screen
 * ads and are not called for ad views.
 */
public interface MaxAdViewAdListener extends MaxAdListener {

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
