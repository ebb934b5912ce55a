// Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting.interfaces.dataprovider): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.interfaces.dataprovider;

/** The chart that draws line data (a LineChart), as handed to fill formatters. */
public interface LineDataProvider {
}
