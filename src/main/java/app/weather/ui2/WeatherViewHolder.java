/*
 * Base row holder that keeps a ViewBinding through BindingHolder. In this class bind does nothing,
 * and formatMonthDay turns the current moment in an optional zone into a month and day string.
 */
package app.weather.ui2;

import androidx.viewbinding.ViewBinding;

import com.telvivo.weather.model.WeatherInfo;

import app.listeners.AppGlobals;
import app.ui.holder.BindingHolder;
import app.weather.ui.XorCipher;

import java.util.Arrays;
import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class WeatherViewHolder extends BindingHolder<ViewBinding> {
    public WeatherViewHolder(ViewBinding binding) {
        super(binding);
    }

    public void bind(int n, WeatherInfo weatherInfo, Function2<? super Integer, ? super WeatherInfo, Unit> onItemClick) {
    }

    public final String formatMonthDay(final String s) {
        final Calendar instance = Calendar.getInstance();
        if (s != null) {
            // Without a zone string, the calendar stays in the device's default time zone.
            instance.setTimeZone(AppGlobals.parseZone(s));
        }
        // Calendar field 2 is MONTH and counts from zero, so March gives 2 + 1 = 3; field 5 is
        // DAY_OF_MONTH.
        final int n = instance.get(2) + 1;
        final int value = instance.get(5);
        final byte[] array = {};
        final byte[] array2 = {};
        final String format = String.format(XorCipher.xorDecode(array, array2), Arrays.copyOf(new Object[] { Integer.valueOf(n), Integer.valueOf(value) }, 2));
        // Throws with the decoded message if format is null.
        Intrinsics.checkNotNullExpressionValue(format,XorCipher.xorDecode(array, array2));
        return format;
    }
}
