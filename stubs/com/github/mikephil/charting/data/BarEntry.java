// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.data;

/** One bar: its x position and its height y. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y, null);
    }
}
