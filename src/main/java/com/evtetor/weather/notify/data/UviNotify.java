/*
 * Holds the UV notification texts, a single list for low readings, with a getter and setter.
 */
package com.evtetor.weather.notify.data;

import java.util.List;

public final class UviNotify {

    /**
     * 紫外线低 文案
     */
    public List<NotifyText> low;

    public UviNotify() {
    }

    public final List<NotifyText> getLow() {
        return low;
    }

    public final void setLow(List<NotifyText> list) {
        low = list;
    }

}
