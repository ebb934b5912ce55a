// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting.data): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a chart and their combined ranges (x over all sets, y per axis side), computed when made
 * and on notifyDataChanged.
 */
public class ChartData<T> {

    private final List<T> dataSets;
    private float xMin;
    private float xMax;
    private float leftYMin;
    private float leftYMax;
    private float rightYMin;
    private float rightYMax;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<T>();
        calcMinMax();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    /** The smallest y on the given side; a side without data sets answers the other side's range. */
    public float getYMin(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            return leftYMin == Float.MAX_VALUE ? rightYMin : leftYMin;
        }
        return rightYMin == Float.MAX_VALUE ? leftYMin : rightYMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            return leftYMax == -Float.MAX_VALUE ? rightYMax : leftYMax;
        }
        return rightYMax == -Float.MAX_VALUE ? leftYMax : rightYMax;
    }

    private void calcMinMax() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        leftYMin = Float.MAX_VALUE;
        leftYMax = -Float.MAX_VALUE;
        rightYMin = Float.MAX_VALUE;
        rightYMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (!(set instanceof DataSet) || ((DataSet<?>) set).getEntryCount() == 0) {
                continue;
            }
            DataSet<?> dataSet = (DataSet<?>) set;
            xMin = Math.min(xMin, dataSet.getXMin());
            xMax = Math.max(xMax, dataSet.getXMax());
            if (dataSet.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                leftYMin = Math.min(leftYMin, dataSet.getYMin());
                leftYMax = Math.max(leftYMax, dataSet.getYMax());
            } else {
                rightYMin = Math.min(rightYMin, dataSet.getYMin());
                rightYMax = Math.max(rightYMax, dataSet.getYMax());
            }
        }
    }
}
