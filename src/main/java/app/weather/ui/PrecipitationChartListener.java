/*
 * Chart selection listener for the precipitation screen that writes the selected entry's total
 * liquid amount into the title text, formatted with its unit by UnitSettings.
 */
package app.weather.ui;

import com.evtetor.weather.PrecipitationDetailActivity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.TwelveHoursWeather;

import app.ui.binding3.WeatherDetailBinding2;
import app.weather.UnitSettings;

import kotlin.jvm.internal.Intrinsics;

public final class PrecipitationChartListener implements OnChartValueSelectedListener {
    public final PrecipitationDetailActivity activity;

    public PrecipitationChartListener(PrecipitationDetailActivity precipitationDetailActivity) {
        this.activity = precipitationDetailActivity;
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public void onValueSelected(Entry entry, Highlight highlight) {
        TwelveHoursWeather twelveHoursWeather;
        MeasurementValue totalLiquid;
        // Null entries, entries whose data is not TwelveHoursWeather and readings without total
        // liquid all leave the title showing its previous text.
        if (entry != null) {
            PrecipitationDetailActivity activity2 = this.activity;
            Object data = entry.getData();
            if ((data instanceof TwelveHoursWeather) && (totalLiquid = (twelveHoursWeather = (TwelveHoursWeather) data).getTotalLiquid()) != null) {
                WeatherDetailBinding2 weatherDetailBinding2 = activity2.binding;
                if (weatherDetailBinding2 != null) {
                    // The shared UnitSettings instance chooses the rainfall format and unit, so
                    // the title follows the current unit settings.
                    weatherDetailBinding2.titleText.setText(UnitSettings.instance.formatRainfallWithUnit(totalLiquid));
                    return;
                }
                // Reached only when a valid reading arrives but the activity's binding is unset.
                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
                throw null;
            }
        }
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public void onNothingSelected() {
    }
}
