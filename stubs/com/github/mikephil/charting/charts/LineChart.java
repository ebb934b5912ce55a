// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws each line data set as a line through its entries (in x order; straight or horizontal bezier), filled
 * down to its fill line when asked, with circles and value labels when asked; the selected entry gets the
 * set's highlight lines.
 */
public class LineChart extends Chart<LineData> implements LineDataProvider {

    /**
     * The fill is always drawn at this alpha in this stub, unlike MPAndroidChart, where each data
     * set carries its own fill alpha (85 by default, changed with setFillAlpha).
     */
    private static final int FILL_ALPHA = 85;

    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void drawData(Canvas canvas) {
        LineData data = getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSetAt(i);
            if (!(set instanceof LineDataSet) || set.getEntryCount() == 0) {
                continue;
            }
            LineDataSet lineSet = (LineDataSet) set;
            float[] pts = pixels(lineSet);
            int count = pts.length / 2;
            if (count == 0) {
                continue;
            }
            buildLine(pts, lineSet.getMode());
            if (lineSet.isDrawFilledEnabled() && count > 1) {
                drawFill(canvas, lineSet, pts);
            }
            if (count > 1) {
                renderPaint.setStyle(Paint.Style.STROKE);
                renderPaint.setStrokeWidth(lineSet.getLineWidth());
                renderPaint.setColor(lineSet.getColor());
                canvas.drawPath(path, renderPaint);
            }
            if (lineSet.isDrawCirclesEnabled()) {
                renderPaint.setStyle(Paint.Style.FILL);
                for (int j = 0; j < count; j++) {
                    renderPaint.setColor(lineSet.getCircleColor(j));
                    canvas.drawCircle(pts[j * 2], pts[j * 2 + 1], lineSet.getCircleRadius(), renderPaint);
                    if (lineSet.isDrawCircleHoleEnabled()
                            && lineSet.getCircleHoleRadius() < lineSet.getCircleRadius()) {
                        renderPaint.setColor(lineSet.getCircleHoleColor());
                        canvas.drawCircle(pts[j * 2], pts[j * 2 + 1], lineSet.getCircleHoleRadius(), renderPaint);
                    }
                }
            }
        }
    }

    @Override
    void drawValues(Canvas canvas) {
        LineData data = getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSetAt(i);
            if (!(set instanceof LineDataSet) || !set.isDrawValuesEnabled()) {
                continue;
            }
            LineDataSet lineSet = (LineDataSet) set;
            float lift = lineSet.getCircleRadius() * (lineSet.isDrawCirclesEnabled() ? 1.75f : 0.875f);
            List<Entry> entries = sortedEntries(lineSet);
            float[] pts = pixels(lineSet);
            for (int j = 0; j < pts.length / 2; j++) {
                if (!isInBoundsX(pts[j * 2])) {
                    continue;
                }
                String text = lineSet.getValueFormatter().getFormattedValue(entries.get(j).getY());
                if (text != null && !text.isEmpty()) {
                    drawText(canvas, text, pts[j * 2], pts[j * 2 + 1] - lift, lineSet.getValueTextColor(),
                            lineSet.getValueTextSize());
                }
            }
        }
    }

    @Override
    void drawHighlighted(Canvas canvas, Entry e, DataSet<?> set) {
        if (!(set instanceof LineDataSet)) {
            return;
        }
        LineDataSet lineSet = (LineDataSet) set;
        float[] point = {e.getX(), animatedY(e.getY())};
        getTransformer(lineSet.getAxisDependency()).pointValuesToPixel(point);
        RectF content = getViewPortHandler().getContentRect();
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(lineSet.getHighLightColor());
        highlightPaint.setStrokeWidth(lineSet.getHighlightLineWidth());
        highlightPaint.setPathEffect(lineSet.getDashPathEffectHighlight());
        // This stub always draws the vertical highlight line, unlike MPAndroidChart, which skips
        // it when the set's vertical highlight indicator is turned off.
        canvas.drawLine(point[0], content.top, point[0], content.bottom, highlightPaint);
        if (lineSet.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, point[1], content.right, point[1], highlightPaint);
        }
    }

    /** Pixel points of the set's entries in x order, as many and as high as the animation lets draw. */
    private float[] pixels(LineDataSet set) {
        List<Entry> entries = sortedEntries(set);
        int count = animatedCount(entries.size());
        float[] pts = new float[count * 2];
        for (int j = 0; j < count; j++) {
            pts[j * 2] = entries.get(j).getX();
            pts[j * 2 + 1] = animatedY(entries.get(j).getY());
        }
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    private static List<Entry> sortedEntries(LineDataSet set) {
        List<Entry> entries = new ArrayList<>();
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e != null) {
                entries.add(e);
            }
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Float.compare(a.getX(), b.getX());
            }
        });
        return entries;
    }

    private void buildLine(float[] pts, LineDataSet.Mode mode) {
        path.reset();
        path.moveTo(pts[0], pts[1]);
        for (int j = 2; j + 1 < pts.length; j += 2) {
            if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float controlX = (pts[j - 2] + pts[j]) / 2f;
                path.cubicTo(controlX, pts[j - 1], controlX, pts[j + 1], pts[j], pts[j + 1]);
            } else {
                path.lineTo(pts[j], pts[j + 1]);
            }
        }
    }

    private void drawFill(Canvas canvas, LineDataSet set, float[] pts) {
        float fillValue = set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this) : defaultFillLine(set);
        float[] fillPoint = {0f, fillValue};
        Transformer transformer = getTransformer(set.getAxisDependency());
        transformer.pointValuesToPixel(fillPoint);
        Path fill = new Path(path);
        fill.lineTo(pts[pts.length - 2], fillPoint[1]);
        fill.lineTo(pts[0], fillPoint[1]);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            RectF content = getViewPortHandler().getContentRect();
            int saved = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds(new Rect((int) content.left, (int) content.top, (int) content.right,
                    (int) content.bottom));
            drawable.draw(canvas);
            canvas.restoreToCount(saved);
        } else {
            renderPaint.setStyle(Paint.Style.FILL);
            renderPaint.setColor(set.getFillColor());
            renderPaint.setAlpha(FILL_ALPHA);
            canvas.drawPath(fill, renderPaint);
            renderPaint.setAlpha(255);
        }
    }

    /** Zero when the set crosses zero, else the axis end nearest to zero. */
    private float defaultFillLine(LineDataSet set) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? getAxisLeft() : getAxisRight();
        if (set.getYMin() >= 0f) {
            return axis.getAxisMinimum();
        }
        if (set.getYMax() <= 0f) {
            return axis.getAxisMaximum();
        }
        return 0f;
    }
}
