/*
 * Holds the visibility notification texts, a single list for poor visibility, with a getter and
 * setter.
 */
package com.evtetor.weather.notify.data;

import java.util.List;

public final class VisibilityNotify {

    /**
     * 能见度低 文案
     */
    public List<NotifyText> bad;

    public VisibilityNotify() {
    }

    public final List<NotifyText> getBad() {
        return bad;
    }

    public final void setBad(List<NotifyText> list) {
        bad = list;
    }

}
