package app.weather.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Formatter that truncates values to integers.
 */
public final class IntAxisFormatter
        extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
