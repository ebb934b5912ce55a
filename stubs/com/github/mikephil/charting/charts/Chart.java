// Stand-in for MPAndroidChart's Chart and BarLineChartBase (com.github.mikephil.charting.charts): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart with an x axis and a y axis on each side, drawn as a plain View: the data area is the view less its
 * offsets (room for labels, legend, the extra offsets, at least the min offset). Axes take their range from
 * the data (or the fixed minimum/maximum) each time the chart is drawn. A tap selects the entry nearest in x
 * (a tap on the selected one clears it), a drag selects along the way; both tell the listener.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    private T data;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftAxisTransformer = new Transformer(viewPortHandler);
    private final Transformer rightAxisTransformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftAxisTransformer);
    private Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;
    private final ChartAnimator animator = new ChartAnimator();

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoomEnabled;
    private boolean scaleEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float minOffset = 15f;
    private float extraTopOffset;
    private float extraLeftOffset;
    private float extraRightOffset;
    private float extraBottomOffset;

    private final float dragTriggerDistance = Utils.convertDpToPixel(3f);
    private float touchStartX;
    private float touchStartY;
    private boolean dragging;

    final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- data ----

    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Takes in changes of the data's values (ranges); call invalidate() to redraw. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
            calculateAxes();
        }
    }

    // ---- components ----

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        this.xAxisRenderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftAxisTransformer : rightAxisTransformer;
    }

    /**
     * Shows at once an x range between minXRange and maxXRange (x units), from the start of the x axis; the
     * rest of the data is outside the data area.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        this.visibleXRangeMinimum = minXRange;
        this.visibleXRangeMaximum = maxXRange;
    }

    // ---- offsets and gestures ----

    /** Smallest offset (dp) around the data area. */
    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    public void setExtraTopOffset(float offset) {
        this.extraTopOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraLeftOffset(float offset) {
        this.extraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        this.extraRightOffset = Utils.convertDpToPixel(offset);
    }

    public void setExtraBottomOffset(float offset) {
        this.extraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Kept only: this chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoomEnabled = enabled;
    }

    /** Kept only: this chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** Kept only (0 to 0.999): this chart does not scroll its data. */
    public void setDragDecelerationFrictionCoef(float newValue) {
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, newValue));
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    // ---- selection ----

    /** Selects the value h (null clears the selection); with callListener the listener is told. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry entry = h != null ? entryForHighlight(h) : null;
        highlighted = entry != null ? h : null;
        if (callListener && selectionListener != null) {
            if (highlighted == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlighted);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (data == null || !touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dragEnabled && Math.hypot(event.getX() - touchStartX,
                        event.getY() - touchStartY) > dragTriggerDistance) {
                    dragging = true;
                }
                if (dragging) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null && !sameHighlight(h, highlighted)) {
                        highlightValue(h, true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || sameHighlight(h, highlighted)) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data whose sets hold no entries also shows the no-data text here. MPAndroidChart shows
        // that text only when no data is set.
        if (data == null || !hasEntries()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(Utils.convertDpToPixel(12f));
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        calculateAxes();
        calculateOffsets();
        RectF content = viewPortHandler.getContentRect();

        drawGridLines(canvas, content);
        int saved = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        Entry selected = highlighted != null ? entryForHighlight(highlighted) : null;
        if (selected != null) {
            drawHighlighted(canvas, selected, dataSetAt(highlighted.getDataSetIndex()));
        }
        canvas.restoreToCount(saved);
        drawAxisLines(canvas, content);
        drawValues(canvas);

        xAxisRenderer.renderAxisLabels(canvas);
        drawYLabels(canvas, axisLeft, content);
        drawYLabels(canvas, axisRight, content);
        drawLegend(canvas);
        drawDescription(canvas, content);

        if (marker != null && selected != null) {
            float[] point = {selected.getX(), animatedY(selected.getY())};
            getTransformer(dataSetAt(highlighted.getDataSetIndex()).getAxisDependency()).pointValuesToPixel(point);
            if (isInBoundsX(point[0])) {
                marker.refreshContent(selected, highlighted);
                marker.draw(canvas, point[0], point[1]);
            }
        }
    }

    /** Draws the data inside the (clipped) data area. */
    abstract void drawData(Canvas canvas);

    /** Draws the value labels of the data sets that show them. */
    abstract void drawValues(Canvas canvas);

    /** Draws the selection of entry e of data set set. */
    abstract void drawHighlighted(Canvas canvas, Entry e, DataSet<?> set);

    /** Room (x units) added on both sides of the data's x range. */
    float xRangePadding() {
        return 0f;
    }

    /** Whether a pixel x is inside the data area (1 pixel of slack). */
    boolean isInBoundsX(float px) {
        RectF content = viewPortHandler.getContentRect();
        return px >= content.left - 1f && px <= content.right + 1f;
    }

    /** How many of count entries the animation's x phase lets draw. */
    int animatedCount(int count) {
        return Math.min(count, (int) Math.ceil(count * animator.getPhaseX()));
    }

    /** A y value as the animation's y phase lets draw it. */
    float animatedY(float y) {
        return y * animator.getPhaseY();
    }

    /** The data set at index, if it is one this chart can draw. */
    DataSet<?> dataSetAt(int index) {
        Object set = data != null ? data.getDataSetByIndex(index) : null;
        return set instanceof DataSet ? (DataSet<?>) set : null;
    }

    void drawText(Canvas canvas, String text, float centerX, float baselineY, int color, float size) {
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(color);
        valuePaint.setTextSize(size);
        canvas.drawText(text, centerX, baselineY, valuePaint);
    }

    private boolean hasEntries() {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSetAt(i);
            if (set != null && set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private void calculateAxes() {
        if (data.getXMin() > data.getXMax()) {
            // ranges not worked out since entries were added
            data.notifyDataChanged();
        }
        float padding = xRangePadding();
        xAxis.calculate(data.getXMin() - padding, data.getXMax() + padding);
        axisLeft.calculate(data.getYMin(YAxis.AxisDependency.LEFT), data.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(data.getYMin(YAxis.AxisDependency.RIGHT), data.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private void calculateOffsets() {
        float left = 0f;
        float top = 0f;
        float right = 0f;
        float bottom = 0f;
        if (legend.isEnabled() && hasLegendEntries()) {
            textPaint.setTextSize(legend.getTextSize());
            bottom += textHeight(textPaint) + legend.getYOffset() * 2f;
        }
        left += yLabelsWidth(axisLeft);
        right += yLabelsWidth(axisRight);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(xAxis.getTextSize());
            float labelHeight = textHeight(textPaint) + xAxis.getYOffset();
            // Only TOP gets room above the data area, and every other position gets it below,
            // TOP_INSIDE and BOTH_SIDED included. MPAndroidChart gives BOTH_SIDED room on both
            // sides and the INSIDE positions none.
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += labelHeight;
            } else {
                bottom += labelHeight;
            }
        }
        left += extraLeftOffset;
        top += extraTopOffset;
        right += extraRightOffset;
        bottom += extraBottomOffset;
        float min = Utils.convertDpToPixel(minOffset);
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        viewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right),
                Math.max(min, bottom));
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float visibleXRange = Math.max(visibleXRangeMinimum, Math.min(visibleXRangeMaximum, xRange));
        leftAxisTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), visibleXRange,
                axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum(), axisLeft.getAxisMinimum());
        rightAxisTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), visibleXRange,
                axisRight.getAxisMaximum() - axisRight.getAxisMinimum(), axisRight.getAxisMinimum());
    }

    private float yLabelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(i)));
        }
        return widest + axis.getXOffset() * 2f;
    }

    private void drawGridLines(Canvas canvas, RectF content) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            setLinePaint(xAxis.getGridColor(), xAxis.getGridLineWidth(), xAxis);
            float[] pts = new float[2];
            for (int i = 0; i < xAxis.mEntryCount; i++) {
                pts[0] = xAxis.mEntries[i];
                pts[1] = 0f;
                leftAxisTransformer.pointValuesToPixel(pts);
                if (isInBoundsX(pts[0])) {
                    canvas.drawLine(pts[0], content.top, pts[0], content.bottom, linePaint);
                }
            }
        }
        drawYGridLines(canvas, axisLeft, leftAxisTransformer, content);
        drawYGridLines(canvas, axisRight, rightAxisTransformer, content);
    }

    private void drawYGridLines(Canvas canvas, YAxis axis, Transformer transformer, RectF content) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        setLinePaint(axis.getGridColor(), axis.getGridLineWidth(), axis);
        float[] pts = new float[2];
        for (int i = 0; i < axis.mEntryCount; i++) {
            pts[0] = 0f;
            pts[1] = axis.mEntries[i];
            transformer.pointValuesToPixel(pts);
            canvas.drawLine(content.left, pts[1], content.right, pts[1], linePaint);
        }
    }

    private void drawAxisLines(Canvas canvas, RectF content) {
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            setLinePaint(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth(), null);
            // Only TOP puts the axis line on top, and every other position puts it at the bottom.
            // MPAndroidChart also draws it on top for TOP_INSIDE, and on both sides for
            // BOTH_SIDED.
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            setLinePaint(axisLeft.getAxisLineColor(), axisLeft.getAxisLineWidth(), null);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            setLinePaint(axisRight.getAxisLineColor(), axisRight.getAxisLineWidth(), null);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
        }
    }

    private void setLinePaint(int color, float width, AxisBase dashedGridOf) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(width);
        linePaint.setPathEffect(dashedGridOf != null ? dashedGridOf.getGridDashPathEffect() : null);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, RectF content) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        textPaint.setTextSize(axis.getTextSize());
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - axis.getXOffset() : content.right + axis.getXOffset();
        float halfHeight = textHeight(textPaint) / 2f;
        Transformer transformer = getTransformer(axis.getAxisDependency());
        float[] pts = new float[2];
        for (int i = 0; i < axis.mEntryCount; i++) {
            pts[0] = 0f;
            pts[1] = axis.mEntries[i];
            transformer.pointValuesToPixel(pts);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            canvas.drawText(axis.getFormattedLabel(i), x, pts[1] - halfHeight - metrics.ascent, textPaint);
        }
    }

    private boolean hasLegendEntries() {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSetAt(i);
            if (set != null && set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || !hasLegendEntries()) {
            return;
        }
        textPaint.setTextSize(legend.getTextSize());
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float top = getHeight() - legend.getYOffset() - textHeight(textPaint);
        float x = legend.getXOffset();
        float formSize = legend.getFormSize();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSetAt(i);
            // Sets without a label are left out here, and each labelled set shows one square in
            // its getColor() colour. MPAndroidChart gives a set one square per colour, with the
            // label after the last.
            if (set == null || set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            // Forms other than SQUARE get no shape here. In MPAndroidChart, CIRCLE and LINE draw
            // their own shapes and DEFAULT draws a square.
            if (legend.getForm() == Legend.LegendForm.SQUARE) {
                renderPaint.setStyle(Paint.Style.FILL);
                renderPaint.setColor(set.getColor());
                float formTop = top + (textHeight(textPaint) - formSize) / 2f;
                canvas.drawRect(x, formTop, x + formSize, formTop + formSize, renderPaint);
                x += formSize + legend.getXOffset();
            }
            canvas.drawText(set.getLabel(), x, top - metrics.ascent, textPaint);
            x += textPaint.measureText(set.getLabel()) + legend.getXOffset() * 2f;
        }
    }

    private void drawDescription(Canvas canvas, RectF content) {
        String text = description != null ? description.getText() : null;
        if (text == null || text.isEmpty() || !description.isEnabled()) {
            return;
        }
        textPaint.setTextSize(description.getTextSize());
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        float x = content.right - description.getXOffset();
        float y = content.bottom - description.getYOffset();
        canvas.drawText(text, x, y, textPaint);
    }

    private static float textHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    // ---- finding entries ----

    private Highlight getHighlightByTouchPoint(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0 || !hasEntries()) {
            return null;
        }
        calculateAxes();
        calculateOffsets();
        float[] touch = {x, y};
        leftAxisTransformer.pixelsToValue(touch);
        float xValue = touch[0];
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = dataSetAt(i);
            if (set == null) {
                continue;
            }
            Transformer transformer = getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (e == null) {
                    continue;
                }
                float dx = Math.abs(e.getX() - xValue);
                float[] px = {e.getX(), e.getY()};
                transformer.pointValuesToPixel(px);
                if (!isInBoundsX(px[0])) {
                    continue;
                }
                float dy = Math.abs(px[1] - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = i;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best != null ? new Highlight(best.getX(), best.getY(), bestSet) : null;
    }

    private Entry entryForHighlight(Highlight h) {
        DataSet<?> set = dataSetAt(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        Entry sameX = null;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e != null && e.getX() == h.getX()) {
                if (e.getY() == h.getY()) {
                    return e;
                }
                if (sameX == null) {
                    sameX = e;
                }
            }
        }
        return sameX;
    }

    private static boolean sameHighlight(Highlight a, Highlight b) {
        return a != null && b != null && a.getDataSetIndex() == b.getDataSetIndex() && a.getX() == b.getX()
                && a.getY() == b.getY();
    }
}
