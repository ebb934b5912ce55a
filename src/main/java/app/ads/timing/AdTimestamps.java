/*
 * Static, unsynchronized epoch-millisecond timestamps for ad events, each 0 until written, plus a
 * helper that starts an interstitial load.
 */
package app.ads.timing;

import ad.factory.AdFactory;

public final class AdTimestamps {
    public static long requestTime;
    public static long clickTime;
    public static long impressionTime;
    public static long closeTime;
    public static long rewardTime;
    public static long errorTime;
    public static long failTime;
    public static long dismissTime;
    public static long skipTime;
    public static long lastLoadTime;

    public static final void showInterstitial(String unitId) {
        // A new interstitial is created on each call, and null is passed as the second load
        // argument.
        AdFactory.create(AdFactory.AdType.INTER).load(unitId, null);
    }
}
