/*
 * Turns x-axis values into hour labels. The value is truncated to an int, so 13.7 gives 13.
 * Position 24 gets an empty label, and every other position is formatted with a pattern string.
 */
package app.weather.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;

/**
 * 折线图 x轴 小时标签
 */
public final class HourAxisFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        int pos = (int) value;
        if (24 == pos) {
            return "";
        }
        String format = String.format(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Arrays.copyOf(new Object[]{Integer.valueOf(pos)}, 1));
        return format;
    }
}
