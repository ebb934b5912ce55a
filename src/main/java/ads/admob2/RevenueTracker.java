/*
 * Holds the revenue source given at construction as a final field and adds no behaviour of its
 * own.
 */
package ads.admob2;

public class RevenueTracker implements AdMobNativeAd.LoadCallback {
    public final AdRevenueSource source;

    public RevenueTracker(AdRevenueSource source) {
        this.source = source;
    }

}
