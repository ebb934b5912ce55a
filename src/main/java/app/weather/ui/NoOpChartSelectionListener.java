/*
 * Chart selection listener whose two callbacks both do nothing; installing it makes value
 * selection and deselection produce no app-side response.
 */
package app.weather.ui;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public final class NoOpChartSelectionListener implements OnChartValueSelectedListener {
    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public void onNothingSelected() {
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public void onValueSelected(Entry entry, Highlight h) {
    }
}
