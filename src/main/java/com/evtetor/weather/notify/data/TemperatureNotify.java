/*
 * Holds the temperature notification texts in three lists, for cold, hot and normal conditions.
 * Getters and setters only store references, and each list stays null until set. CloudNotifyText
 * holds one instance as its temperature category.
 */
package com.evtetor.weather.notify.data;

import java.util.List;

public final class TemperatureNotify {

    /**
     * 低温度 文案
     */
    public List<NotifyText> cold;

    /**
     * 高温度 文案
     */
    public List<NotifyText> hot;

    /**
     * 正常温度 文案
     */
    public List<NotifyText> normal;

    public TemperatureNotify() {
    }

    public final List<NotifyText> getCold() {
        return cold;
    }

    public final List<NotifyText> getHot() {
        return hot;
    }

    public final List<NotifyText> getNormal() {
        return normal;
    }

    public final void setCold(List<NotifyText> list) {
        cold = list;
    }

    public final void setHot(List<NotifyText> list) {
        hot = list;
    }

    public final void setNormal(List<NotifyText> list) {
        normal = list;
    }
}
