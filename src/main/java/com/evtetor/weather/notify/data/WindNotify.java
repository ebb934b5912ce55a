/*
 * Holds the wind notification texts, a single list for normal conditions, with a getter and
 * setter.
 */
package com.evtetor.weather.notify.data;

import java.util.List;

public final class WindNotify {

    /**
     * 正常 文案
     */
    public List<NotifyText> normal;

    public WindNotify() {
    }

    public final List<NotifyText> getNormal() {
        return normal;
    }

    public final void setNormal(List<NotifyText> list) {
        normal = list;
    }

}
