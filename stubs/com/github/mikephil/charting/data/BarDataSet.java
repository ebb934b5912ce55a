// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.data;

import java.util.List;

/** Entries drawn as bars, each in its colour, with the value above it. */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
