// Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting.interfaces.datasets): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.interfaces.datasets;

/** A data set drawn by a LineChart (LineDataSet). */
public interface ILineDataSet {
}
