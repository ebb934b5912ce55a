/*
 * Formats axis values by handing each one to the chart activity's formatLabel, so the labels show
 * whatever that method returns.
 */
package app.weather.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Formatter for the right Y axis.
 */
public final class ForecastAxisFormatter
        extends ValueFormatter {
    public final BaseLineChartActivity fragment;

    public ForecastAxisFormatter(BaseLineChartActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value) {
        return fragment.formatLabel(value);
    }
}
