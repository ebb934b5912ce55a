// Stand-in for MPAndroidChart's OnChartValueSelectedListener (com.github.mikephil.charting.listener): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a touch selects a value of the chart, or clears the selection. */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
