/*
 * Holds two lists of notification texts, level1 and level2, with plain getters and setters;
 * CloudNotifyText groups it with the other categories.
 */
package com.evtetor.weather.notify.data;

import java.util.List;

public final class AirNotify {

    public List<NotifyText> level1;

    public List<NotifyText> level2;

    public AirNotify() {
    }

    public final List<NotifyText> getLevel1() {
        return level1;
    }

    public final List<NotifyText> getLevel2() {
        return level2;
    }

    public final void setLevel1(List<NotifyText> list) {
        level1 = list;
    }

    public final void setLevel2(List<NotifyText> list) {
        level2 = list;
    }
}
