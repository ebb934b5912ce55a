// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

/**
 * An axis: its range (from the data, or fixed by setAxisMinimum/Maximum), its labels (mEntries, worked out by
 * calculate from the label count) and how its line, grid lines and labels are drawn.
 */
public abstract class AxisBase extends ComponentBase {

    /** The values that get a label (and a grid line), set by calculate. */
    public float[] mEntries = new float[0];
    /** With centred labels: where each label is drawn (half a step after its value). */
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;

    private ValueFormatter valueFormatter;
    private int decimals;
    private final ValueFormatter defaultFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return String.format(Locale.getDefault(), "%." + decimals + "f", value);
        }
    };
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private final float gridLineWidth = Utils.convertDpToPixel(1f);
    private DashPathEffect gridDashPathEffect;
    private boolean drawAxisLine = true;
    private int axisLineColor = Color.GRAY;
    private final float axisLineWidth = Utils.convertDpToPixel(1f);
    private boolean drawLabels = true;
    private boolean centerAxisLabels;
    private boolean customAxisMin;
    private boolean customAxisMax;
    protected float axisMinimum;
    protected float axisMaximum;

    /** Number of labels (2..25); with force the labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The formatter set, or one that shows as many decimals as the label step needs. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : defaultFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        this.gridDashPathEffect = effect;
    }

    /** Dashed grid lines: lineLength and spaceLength in pixels, phase the dash offset. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Draws each label half a step after its value, between two grid lines. */
    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setAxisMinimum(float min) {
        this.customAxisMin = true;
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.customAxisMax = true;
        this.axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range from the data's range (unless fixed) and works out the label values. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? axisMinimum : dataMin;
        float max = customAxisMax ? axisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        if (!customAxisMin) {
            min -= range * spaceBelow();
        }
        if (!customAxisMax) {
            max += range * spaceAbove();
        }
        axisMinimum = min;
        axisMaximum = max;
        computeEntries();
    }

    /** The label text for mEntries[index]. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        String label = getValueFormatter().getFormattedValue(mEntries[index]);
        return label != null ? label : "";
    }

    /** Part of the data range added below the data when the minimum is not fixed. */
    float spaceBelow() {
        return 0f;
    }

    /** Part of the data range added above the data when the maximum is not fixed. */
    float spaceAbove() {
        return 0f;
    }

    private void computeEntries() {
        float min = axisMinimum;
        float max = axisMaximum;
        double range = Math.abs(max - min);
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            mCenteredEntries = new float[0];
            mEntryCount = 0;
            decimals = 0;
            return;
        }
        double interval;
        if (forceLabels) {
            interval = range / (labelCount - 1);
            mEntryCount = labelCount;
            mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mEntries[i] = (float) (min + i * interval);
            }
        } else {
            interval = niceStep(range / labelCount);
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            int count = (int) Math.round((last - first) / interval) + 1;
            count = Math.max(0, Math.min(count, 100));
            mEntryCount = count;
            mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                double value = first + i * interval;
                mEntries[i] = value == 0d ? 0f : (float) value;
            }
        }
        decimals = interval < 1d ? (int) Math.ceil(-Math.log10(interval)) : 0;
        mCenteredEntries = new float[mEntryCount];
        for (int i = 0; i < mEntryCount; i++) {
            mCenteredEntries[i] = (float) (mEntries[i] + interval / 2d);
        }
    }

    /** Rounds a raw step to 1, 2, 5 or 10 times a power of ten. */
    private static double niceStep(double raw) {
        double magnitude = Math.pow(10d, Math.floor(Math.log10(raw)));
        double digit = raw / magnitude;
        double nice;
        if (digit <= 1d) {
            nice = 1d;
        } else if (digit <= 2d) {
            nice = 2d;
        } else if (digit <= 5d) {
            nice = 5d;
        } else {
            nice = 10d;
        }
        return nice * magnitude;
    }
}
