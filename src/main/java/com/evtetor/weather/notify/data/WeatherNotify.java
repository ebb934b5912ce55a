/*
 * Holds the weather notification texts, a single list for normal conditions, with a getter and
 * setter.
 */
package com.evtetor.weather.notify.data;

import java.util.List;

public final class WeatherNotify {

    /**
     * 正常 文案
     */
    public List<NotifyText> normal;

    public WeatherNotify() {
    }

    public final List<NotifyText> getNormal() {
        return normal;
    }

    public final void setNormal(List<NotifyText> list) {
        normal = list;
    }

}
