// Stand-in for MPAndroidChart's XAxisRenderer (com.github.mikephil.charting.renderer): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the labels of the x axis, one per label value of the axis, at the x given by the transformer (half a
 * step later with centred labels; labels outside the data area are left out). Labels below the data hang
 * from their position (anchor y 0), labels above it stand on it (anchor y 1).
 */
public class XAxisRenderer {

    private final ViewPortHandler viewPortHandler;
    private final XAxis xAxis;
    private final Transformer transformer;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.transformer = trans;
    }

    /** Draws the labels beside the data area, on the side the axis is placed. */
    public void renderAxisLabels(Canvas c) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        labelPaint.setTextSize(xAxis.getTextSize());
        labelPaint.setColor(xAxis.getTextColor());
        RectF content = viewPortHandler.getContentRect();
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            drawLabels(c, content.top - xAxis.getYOffset(), new MPPointF(0.5f, 1.0f));
        } else {
            drawLabels(c, content.bottom + xAxis.getYOffset(), new MPPointF(0.5f, 0.0f));
        }
    }

    /** Draws each label centred on its x; anchor gives the point of the text (fractions of its size) at pos. */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        int count = xAxis.mEntryCount;
        float[] positions = new float[count * 2];
        boolean centred = xAxis.isCenterAxisLabelsEnabled();
        for (int i = 0; i < count; i++) {
            positions[i * 2] = centred ? xAxis.mCenteredEntries[i] : xAxis.mEntries[i];
        }
        transformer.pointValuesToPixel(positions);
        RectF content = viewPortHandler.getContentRect();
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        for (int i = 0; i < count; i++) {
            float x = positions[i * 2];
            if (x < content.left - 1f || x > content.right + 1f) {
                continue;
            }
            String label = xAxis.getFormattedLabel(i);
            if (label.isEmpty()) {
                continue;
            }
            float width = labelPaint.measureText(label);
            float left = x - width * anchor.x;
            float top = pos - textHeight * anchor.y;
            c.drawText(label, left, top - metrics.ascent, labelPaint);
        }
    }
}
