/*
 * Holds one cloud-configured notification entry of three strings. Gson fills the style, target and
 * text fields by name when CloudScenesData parses a remote list.
 */
package com.evtetor.weather.notify.data;

/**
 * 云控通知栏所对应的文案
 */
public final class NotifyText {

    public String style;

    public String target;

    public String text;

    public NotifyText() {
    }

    public final String getStyle() {
        return style;
    }

    public final String getTarget() {
        return target;
    }

    public final String getText() {
        return text;
    }

    public final void setStyle(String style) {
        this.style = style;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setText(String text) {
        this.text = text;
    }

}
