// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter): not the real library; see README "Stand-ins".
package com.github.mikephil.charting.formatter;

/** Turns axis and data values into the text drawn for them. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
