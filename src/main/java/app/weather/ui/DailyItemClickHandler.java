/*
 * Click callback that takes an item position and, when it falls inside the list, passes that
 * item's forecast with the stored calendar to DailyActivity.bindForecast.
 */
package app.weather.ui;

import com.evtetor.weather.DailyActivity;
import com.telvivo.weather.model.DailyForecast;

import app.weather.chart.model.WeatherItem;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DailyItemClickHandler extends Lambda implements Function1 {
    public final Calendar calendar;
    public final DailyActivity activity;
    public final List<WeatherItem> items;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // A position below 0, or equal to or above items.size(), returns Unit without binding
        // anything.
        if (intValue >= 0 && intValue < this.items.size()) {
            // Item data is cast to DailyForecast, so every item in this list must carry one.
            DailyActivity.bindForecast(this.activity, this.calendar, (DailyForecast) this.items.get(intValue).data);
        }
        return Unit.INSTANCE;
    }

    public DailyItemClickHandler(List<WeatherItem> list, DailyActivity dailyActivity, Calendar calendar2) {
        super(1);
        this.items = list;
        this.activity = dailyActivity;
        this.calendar = calendar2;
    }
}
