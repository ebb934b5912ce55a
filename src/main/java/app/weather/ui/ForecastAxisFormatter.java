package app.weather.ui;

import j.k.b.a.f.e_2;

/**
 * Formatter for the right Y axis.
 */
public final class ForecastAxisFormatter
        extends e_2 {
    public final BaseLineChartActivity fragment;

    public ForecastAxisFormatter(BaseLineChartActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public String b(float value) {
        return fragment.formatLabel(value);
    }
}
