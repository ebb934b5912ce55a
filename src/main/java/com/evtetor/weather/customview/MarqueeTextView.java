/*
 * A single-line text view set to marquee ellipsizing, so text wider than the view scrolls
 * sideways; the focus override lets the scrolling start.
 */
package com.evtetor.weather.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end instead of a fixed number of times.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Scrolls a text too long for its line without needing focus
        return true;
    }
}
