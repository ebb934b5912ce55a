// Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting.utils): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps chart values (x, y) to pixels inside the view port's content area and back. */
public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float deltaX = 1f;
    private float yMin;
    private float deltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        this.xMin = xChartMin;
        this.deltaX = deltaX == 0f ? 1f : deltaX;
        this.yMin = yChartMin;
        this.deltaY = deltaY == 0f ? 1f : deltaY;
    }

    /** Converts value pairs (x0, y0, x1, y1, ...) to pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF content = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - xMin) / deltaX * content.width();
            pts[i + 1] = content.bottom - (pts[i + 1] - yMin) / deltaY * content.height();
        }
    }

    /** Converts pixel pairs (x0, y0, x1, y1, ...) to value pairs in place. */
    public void pixelsToValue(float[] pixels) {
        RectF content = viewPortHandler.getContentRect();
        float width = content.width() == 0f ? 1f : content.width();
        float height = content.height() == 0f ? 1f : content.height();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = xMin + (pixels[i] - content.left) / width * deltaX;
            pixels[i + 1] = yMin + (content.bottom - pixels[i + 1]) / height * deltaY;
        }
    }
}
