// Stand-in for InMobi's AdMetaInfo (com.inmobi.ads): not the real SDK; see README "Stand-ins".
package com.inmobi.ads;

/** Facts about a loaded ad, passed to the load and display callbacks; the stand-in's carry nothing. */
public class AdMetaInfo {

    AdMetaInfo() {
    }
}
