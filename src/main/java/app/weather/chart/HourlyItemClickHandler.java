/*
 * Reacts to a chart selection by showing the chosen item's weather in the hourly screen's detail
 * area. ForecastUpdateAction builds it with the same item list and calendar it gives the chart, so
 * a selected index maps straight back to that list's data.
 */
package app.weather.chart;

import com.evtetor.weather.chart.HourlyActivity;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.TwelveHoursWeather;

import app.weather.chart.model.WeatherItem;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HourlyItemClickHandler extends Lambda implements Function1 {
    public final List<WeatherItem> items;
    public final HourlyActivity activity;
    public final Calendar calendar;

    public HourlyItemClickHandler(List<WeatherItem> items, HourlyActivity activity, Calendar calendar) {
        super(1);
        this.items = items;
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number; its int value is used as a list index.
        int selectedIndex = ((Number) o).intValue();
        Unit result;
        // Indices outside the list, such as -1 or items.size(), are ignored; both branches return
        // Unit.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            // The item's data type decides which binder runs. Data of any other type, including
            // null, leaves the screen unchanged.
            Object weatherData = items.get(selectedIndex).data;
            if (weatherData instanceof TwelveHoursWeather) {
                HourlyActivity.bindHourlyWeather(activity, calendar, (TwelveHoursWeather) weatherData);
            } else if (weatherData instanceof CurrentWeatherInfo) {
                HourlyActivity.bindCurrentWeather(activity, calendar, (CurrentWeatherInfo) weatherData);
            }

            result = Unit.INSTANCE;
        } else {
            result = Unit.INSTANCE;
        }
        return result;
    }
}
