/*
 * Writes a subclass's ad statistics into a map the caller supplies, as four entries. Each key is
 * the ad unit id plus a fixed suffix, and subclasses supply all values through the abstract
 * getters. The first entry holds the enabled flag. Each of the other three joins a formatted
 * LabelFormatter value, a separator and one string getter.
 */
package ads.core;

import java.util.Map;

import app.crypto.XorDecoder;

public abstract class AdStatsReporter {

    public void putStats(Map map) {
        // A null map is skipped without error, so callers need no check of their own.
        if (null != map) {
            map.put(this.getAdUnitId() + XorDecoder.xorDecode(new byte[]{}, new byte[]{}), this.isEnabled());
            map.put(this.getAdUnitId() + XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                    this.getAdSize().format(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))
                    + XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.getPlacement());
            map.put(this.getAdUnitId() + XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                    this.getNetworkInfo().format(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))
                    + XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.getSizeName());
            map.put(this.getAdUnitId() + XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                    this.getTimeInfo().format(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))
                    + XorDecoder.xorDecode(new byte[]{}, new byte[]{}) + this.getErrorInfo());
        }

    }

    /**
     * This id starts every key putStats writes, so reporters with equal ids overwrite each other's
     * entries in a shared map.
     */
    public abstract String getAdUnitId();

    public abstract String getPlacement();

    public abstract LabelFormatter getAdSize();

    public abstract String getSizeName();

    public abstract LabelFormatter getNetworkInfo();

    public abstract LabelFormatter getTimeInfo();

    public abstract String getErrorInfo();

    public abstract boolean isEnabled();
}
