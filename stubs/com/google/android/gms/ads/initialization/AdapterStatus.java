// Stand-in for Google Mobile Ads' AdapterStatus (com.google.android.gms.ads.initialization): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.initialization;

/** Initialization state of one mediation adapter. */
public interface AdapterStatus {

    State getInitializationState();

    enum State {
        NOT_READY,
        READY
    }
}
