// Stand-in for MPAndroidChart's MPPointF (com.github.mikephil.charting.utils): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.utils;

/** A point in pixels (or, for text anchors, fractions of the text's size). */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
