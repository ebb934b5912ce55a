// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

/** The bar data sets of a BarChart and the width of a bar (in x units). */
public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public void setBarWidth(float width) {
        this.barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
