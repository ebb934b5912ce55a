// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.data;

/** One bar: its x position, its height y and an optional object the app attaches to it. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y, null);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
