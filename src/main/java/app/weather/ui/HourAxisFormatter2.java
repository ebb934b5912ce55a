/*
 * Axis formatter that truncates the value to an int and formats it with a fixed pattern, leaving
 * position 24 unlabelled.
 */
package app.weather.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class HourAxisFormatter2 extends ValueFormatter {
    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public String getFormattedValue(float f) {
        int i2 = (int) f;
        // Truncation means every value from 24.0 up to just under 25 gives an empty label.
        if (24 == i2) {
            return "";
        }
        String format = String.format(XorCipher.xorDecode(new byte[0], new byte[0]), Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, XorCipher.xorDecode(new byte[0], new byte[0]));
        return format;
    }
}
