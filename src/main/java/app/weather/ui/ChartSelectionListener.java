/*
 * Keeps the two info lines in step with the chart selection: when an entry is picked, the
 * activity's primary and secondary formatters turn the entry's attached data object into text.
 */
package app.weather.ui;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public final class ChartSelectionListener implements OnChartValueSelectedListener {
    public final BaseLineChartActivity activity;

    public ChartSelectionListener(BaseLineChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
        // A null entry changes nothing, and clearing the selection leaves the last texts in place.
        if (e != null) {
            this.activity.getBinding().tvHourInfo.setText(this.activity.formatPrimaryText(e.getData()));
            this.activity.getBinding().tvHourInfo2.setText(this.activity.formatSecondaryText(e.getData()));
        }
    }

    @Override
    public void onNothingSelected() {
    }
}
