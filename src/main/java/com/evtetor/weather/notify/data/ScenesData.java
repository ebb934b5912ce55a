/*
 * A Serializable bundle describing one scene notification: its type, content text, style, extras,
 * text index, value and target. Fields are public and mutable. The mask constructor fills default
 * values, and the no-argument constructor uses it with every default.
 */
package com.evtetor.weather.notify.data;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScenesData implements Serializable {

    public ScenesNotifyType scenesType;

    public CharSequence content;

    public ScenesStyle style;

    public Serializable extras;

    /**
     * Defaults to 1, not 0, when built through the mask constructor with bit 16 set.
     */
    public int textIndex;

    public Serializable value;

    public String target;

    /**
     * Stores arguments as given; null is accepted for every reference field.
     */
    public ScenesData(ScenesNotifyType scenesType, CharSequence content, ScenesStyle style, Serializable extras, int textIndex, Serializable value, String target) {
        this.scenesType = scenesType;
        this.content = content;
        this.style = style;
        this.extras = extras;
        this.textIndex = textIndex;
        this.value = value;
        this.target = target;
    }

    public final CharSequence getContent() {
        return this.content;
    }

    public final Serializable getExtras() {
        return this.extras;
    }

    public final ScenesNotifyType getScenesType() {
        return this.scenesType;
    }

    public final ScenesStyle getStyle() {
        return this.style;
    }

    public final String getTarget() {
        return this.target;
    }

    public final int getTextIndex() {
        return this.textIndex;
    }

    public final Serializable getValue() {
        return this.value;
    }

    public final void setContent(CharSequence content) {
        this.content = content;
    }

    public final void setExtras(Serializable extras) {
        this.extras = extras;
    }

    public final void setScenesType(ScenesNotifyType scenesType) {
        this.scenesType = scenesType;
    }

    public final void setStyle(ScenesStyle style) {
        this.style = style;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setTextIndex(int textIndex) {
        this.textIndex = textIndex;
    }

    public final void setValue(Serializable value) {
        this.value = value;
    }

    /**
     * Bit flags select defaults per argument: 1 scenesType, 2 content, 4 style, 8 extras, 16
     * textIndex, 32 value, 64 target. For example, mask 20 (4+16) nulls style, sets textIndex to
     * 1, and keeps the others.
     */
    public ScenesData(ScenesNotifyType scenesType, CharSequence content, ScenesStyle style, Serializable extras, int textIndex, Serializable value, String target, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : scenesType, (mask & 2) != 0 ? null : content, (mask & 4) != 0 ? null : style, (mask & 8) != 0 ? null : extras, (mask & 16) != 0 ? 1 : textIndex, (mask & 32) != 0 ? null : value, (mask & 64) != 0 ? null : target);
    }

    /**
     * Mask 127 sets all seven bits, so every reference field is null and textIndex is 1.
     */
    public ScenesData() {
        this(null, null, null, null, 0, null, null, 127, null);
    }
}
