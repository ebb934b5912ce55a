// Stand-in for Google Mobile Ads' VersionInfo (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** A version number, e.g. of the SDK. */
public class VersionInfo {

    private final int majorVersion;
    private final int minorVersion;
    private final int microVersion;

    VersionInfo(int majorVersion, int minorVersion, int microVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.microVersion = microVersion;
    }

    @Override
    public String toString() {
        return majorVersion + "." + minorVersion + "." + microVersion;
    }
}
