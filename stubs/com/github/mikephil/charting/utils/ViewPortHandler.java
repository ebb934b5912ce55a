// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the area inside it where the data is drawn (the chart less its offsets). */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;

    public ViewPortHandler() {
    }

    public void setChartDimens(float width, float height) {
        this.chartWidth = width;
        this.chartHeight = height;
        contentRect.set(0f, 0f, width, height);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        float right = Math.max(offsetLeft, chartWidth - offsetRight);
        float bottom = Math.max(offsetTop, chartHeight - offsetBottom);
        contentRect.set(offsetLeft, offsetTop, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
