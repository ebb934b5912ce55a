// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws each bar data set's entries as bars from zero to their value, each in the set's colour for it, with
 * the value above the bar; the selected bar is shaded in the set's highlight colour.
 */
public class BarChart extends Chart<BarData> {

    private static final int HIGHLIGHT_ALPHA = 120;

    private final float valueOffset = Utils.convertDpToPixel(4.5f);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The x range always gets half a bar width of room on each side. MPAndroidChart does that only
     * after setFitBars(true); by default its range ends at the outermost bars' x values.
     */
    @Override
    float xRangePadding() {
        BarData data = getData();
        return data != null ? data.getBarWidth() / 2f : 0f;
    }

    @Override
    void drawData(Canvas canvas) {
        renderPaint.setStyle(Paint.Style.FILL);
        BarData data = getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSetAt(i);
            if (set == null) {
                continue;
            }
            for (int j = 0; j < animatedCount(set.getEntryCount()); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e != null) {
                    renderPaint.setColor(set.getColor(j));
                    canvas.drawRect(barRect(set, e), renderPaint);
                }
            }
        }
    }

    @Override
    void drawValues(Canvas canvas) {
        BarData data = getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSetAt(i);
            if (set == null || !set.isDrawValuesEnabled()) {
                continue;
            }
            valuePaint.setTextSize(set.getValueTextSize());
            Paint.FontMetrics metrics = valuePaint.getFontMetrics();
            for (int j = 0; j < animatedCount(set.getEntryCount()); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) {
                    continue;
                }
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                if (text == null || text.isEmpty()) {
                    continue;
                }
                RectF bar = barRect(set, e);
                if (!isInBoundsX(bar.centerX())) {
                    continue;
                }
                float baseline = e.getY() >= 0f ? bar.top - valueOffset - metrics.descent
                        : bar.bottom + valueOffset - metrics.ascent;
                drawText(canvas, text, bar.centerX(), baseline, set.getValueTextColor(), set.getValueTextSize());
            }
        }
    }

    @Override
    void drawHighlighted(Canvas canvas, Entry e, DataSet<?> set) {
        if (set == null) {
            return;
        }
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setPathEffect(null);
        highlightPaint.setColor(set.getHighLightColor());
        // The alpha here is always 120. MPAndroidChart takes the bar data set's highlight alpha,
        // which is 120 unless it is changed.
        highlightPaint.setAlpha(HIGHLIGHT_ALPHA);
        canvas.drawRect(barRect(set, e), highlightPaint);
    }

    private RectF barRect(DataSet<?> set, Entry e) {
        float half = getData().getBarWidth() / 2f;
        float[] corners = {e.getX() - half, animatedY(e.getY()), e.getX() + half, 0f};
        getTransformer(set.getAxisDependency()).pointValuesToPixel(corners);
        return new RectF(Math.min(corners[0], corners[2]), Math.min(corners[1], corners[3]),
                Math.max(corners[0], corners[2]), Math.max(corners[1], corners[3]));
    }
}
