// Stand-in for AppLovin MAX's MaxError (com.applovin.mediation): not the real SDK; see README "Stand-ins".
package com.applovin.mediation;

/** Why a MAX ad failed to load or show. */
public interface MaxError {

    int getCode();

    String getMessage();
}
