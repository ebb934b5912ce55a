// Stand-in for MPAndroidChart's MarkerView (com.github.mikephil.charting.components): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * A view (inflated from a layout) that the chart draws at the selected value. refreshContent is called with
 * the selected entry before each drawing; getOffset moves the view relative to the value's point.
 */
public class MarkerView extends RelativeLayout {

    private final MPPointF offset = new MPPointF(0f, 0f);
    private WeakReference<Chart<?>> chartRef;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    public void setChartView(Chart<?> chart) {
        this.chartRef = new WeakReference<Chart<?>>(chart);
    }

    public MPPointF getOffset() {
        return offset;
    }

    /** Called with the selected entry before the marker is drawn; lays the view out at its wanted size. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /** Draws the marker at the given point plus getOffset(), kept inside the chart it was given. */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF wanted = getOffset();
        float dx = wanted.x;
        float dy = wanted.y;
        Chart<?> chart = chartRef != null ? chartRef.get() : null;
        if (chart != null) {
            if (posX + dx < 0f) {
                dx = -posX;
            } else if (posX + getWidth() + dx > chart.getWidth()) {
                dx = chart.getWidth() - posX - getWidth();
            }
            if (posY + dy < 0f) {
                dy = -posY;
            } else if (posY + getHeight() + dy > chart.getHeight()) {
                dy = chart.getHeight() - posY - getHeight();
            }
        }
        int saved = canvas.save();
        canvas.translate(posX + dx, posY + dy);
        draw(canvas);
        canvas.restoreToCount(saved);
    }

    private void measureAndLayout() {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
