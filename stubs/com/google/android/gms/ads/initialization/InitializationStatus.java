// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Result of MobileAds.initialize(): the status of each adapter, by adapter class name. */
public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
