/*
 * Holds a placement id and an ad unit id taken from the first two constructor arguments.
 */
package app.ads;

public final class AdUnit {

    public String placementId;

    public String adUnitId;

    public AdUnit(String str, String str2, String str3) {
        this.placementId = str;
        this.adUnitId = str2;
    }
}
