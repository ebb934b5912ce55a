/*
 * Builds the RemoteViews for the first main weather widget from a CityInfo and hands them to a
 * callback. An instance holds the context, widget, widget id and callback, and is then called as a
 * one-argument Kotlin function. Each call prepares a click intent that opens MainActivity. When
 * current conditions exist, it also fills the condition text, icon, location, date and
 * temperature. It then attaches the click intent and passes the views to onUpdate. Nothing is kept
 * between calls.
 */
package weather.widget.views;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.weather.city.CityInfo;
import app.weather.UnitSettings;
import app.weather.WeatherMappingKt;
import app.support.KeyBuilder;
import app.weather.ui.XorCipher;
import app.weather.router.Route;

import com.evtetor.weather.MainActivity;
import com.evtetor.weather.R;
import com.evtetor.weather.widget.MainWeatherWidget1;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureValue;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Extends Lambda and implements Function1 so it can be called with a CityInfo wherever a
 * one-argument Kotlin function is accepted; the result is always Unit.
 */
public final class Widget1ViewUpdater extends Lambda<Unit> implements Function1<CityInfo, Unit> {
    public final Context context;
    /**
     * Supplies the PendingIntent flags, read through its pendingIntentFlags holder on every
     * invocation.
     */
    public final MainWeatherWidget1 widget;
    public final int appWidgetId;
    /**
     * Receives the finished RemoteViews; invoke calls it once per call, even when no weather data
     * is present.
     */
    public final Function1<RemoteViews, Unit> onUpdate;

    @Override
    public Unit invoke(CityInfo cityInfo) {
        CurrentWeatherInfo current;
        Long epochTime;
        Long l;
        TemperatureValue metric;
        Context context = this.context;
        // Tapping the widget opens MainActivity with Route.WIDGET stored as an extra under a key
        // returned by XorCipher.xorDecode.
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Route.WIDGET);
        // Uses request code 0 and the widget's flags; the flags value is unboxed through Number,
        // so any boxed numeric type works.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, ((Number) this.widget.pendingIntentFlags.getValue()).intValue());
        Intent intent2 = new Intent();
        intent2.setAction(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        intent2.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.appWidgetId);
        // The broadcast carries this widget's id and the constant 1, where Widget2ViewUpdater puts
        // 2.
        intent2.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), 1);
        PendingIntent.getBroadcast(this.context, 0, intent2, ((Number) this.widget.pendingIntentFlags.getValue()).intValue());
        // A fresh RemoteViews is built from layout_main_weather_widget1 on every call, so views
        // not set below keep the layout's defaults.
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_main_weather_widget1);
        // Weather fields are filled only when both cityInfo and its current conditions are
        // non-null; otherwise only the click handler is set.
        if (!(cityInfo == null || (current = cityInfo.current) == null)) {
            String weatherText = current.getWeatherText();
            Number weatherIcon;
            // Text is shown only when both the text and the icon code exist; if either is null,
            // tv_state is set to null.
            if (weatherText != null && (weatherIcon = current.getWeatherIcon()) != null) {
                // Cut off the first word unless the icon is 29
                if (weatherIcon.intValue() != 29 && StringsKt.contains(weatherText, " ", false)) {
                    // Keeps the text from the last space onward. For example, in 'Partly sunny'
                    // the last space is at index 6, so the result is ' sunny' with its leading
                    // space. A space at index 0 leaves the text unchanged.
                    int spaceIndex = StringsKt.lastIndexOf(weatherText, " ", StringsKt.getLastIndex(weatherText), false);
                    if (spaceIndex > 0) {
                        weatherText = weatherText.substring(spaceIndex);
                        Intrinsics.checkNotNullExpressionValue(weatherText, "this as java.lang.String).substring(startIndex)");
                    }
                }
            } else {
                weatherText = null;
            }
            remoteViews.setTextViewText(R.id.tv_state, weatherText);
            // The raw icon code goes to WeatherMappingKt.getWeatherIconRes, and it may be null at
            // this point.
            remoteViews.setImageViewResource(R.id.iv_state, WeatherMappingKt.getWeatherIconRes(current.getWeatherIcon()));
            City city = cityInfo.city;
            String localizedName = city == null ? null : city.getLocalizedName();
            AdministrativeArea administrativeArea = city == null ? null : city.getAdministrativeArea();
            String localizedName2 = administrativeArea == null ? null : administrativeArea.getLocalizedName();
            // Both names give 'City, Area'. Only one name shows that name alone (an area-only
            // value is left as is). Neither name gives an empty label.
            if (localizedName == null || localizedName2 == null) {
                if (localizedName != null) {
                    localizedName2 = localizedName;
                } else if (localizedName2 == null) {
                    localizedName2 = "";
                }
            } else {
                localizedName2 = KeyBuilder.concat(localizedName, ", ", localizedName2);
            }
            remoteViews.setTextViewText(R.id.tv_location, localizedName2);
            epochTime = current.getEpochTime();
            // The epoch time is in seconds, so it is multiplied by 1000 to get the milliseconds
            // Date expects; for example, 1700000000 becomes 1700000000000. A missing time falls
            // back to the device clock.
            l = epochTime == null ? null : Long.valueOf(epochTime.longValue() * 1000);
            Date date = new Date(l == null ? System.currentTimeMillis() : l.longValue());
            Locale locale = Locale.getDefault();
            TimeZone timeZone = TimeZone.getDefault();
            // Full month name, using the same default locale and time zone as the Calendar below,
            // so the month, day and weekday describe the same instant.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM", locale);
            simpleDateFormat.setTimeZone(timeZone);
            String format = simpleDateFormat.format(date);
            Calendar instance = Calendar.getInstance(timeZone, locale);
            instance.setTime(date);
            // Fields 5 and 7 are Calendar.DAY_OF_MONTH and Calendar.DAY_OF_WEEK. The weekday
            // value, 1 to 7, indexes getWeekdays(), whose slot 0 is unused. The label reads: month
            // name, day number, weekday name.
            int i = instance.get(5);
            int i2 = instance.get(7);
            StringBuilder sb = new StringBuilder();
            sb.append(format);
            sb.append(' ');
            sb.append(i);
            sb.append(' ');
            sb.append(new DateFormatSymbols(locale).getWeekdays()[i2]);
            remoteViews.setTextViewText(R.id.tv_date, sb.toString());
            Temperature temperature2 = current.getTemperature();
            // The current temperature is formatted from its metric value through UnitSettings; it
            // is null when the temperature or its metric part is missing.
            remoteViews.setTextViewText(R.id.tv_temperature, (temperature2 == null || (metric = temperature2.getMetric()) == null) ? null : UnitSettings.instance.formatTemperatureValue(metric));
            UnitSettings.instance.getTemperatureSymbol();
            remoteViews.setTextViewText(R.id.tv_unit, "");
            // 0 is View.VISIBLE, so the hint view shows once the weather data has been applied.
            remoteViews.setViewVisibility(R.id.view_hint, 0);
        }
        // The click intent is attached on every path, including when cityInfo is null.
        remoteViews.setOnClickPendingIntent(R.id.click_content, activity);
        this.onUpdate.invoke(remoteViews);
        return Unit.INSTANCE;
    }

    /**
     * super(1) declares arity one for the Kotlin Lambda base; the callback is stored with a cast
     * from its wildcard type.
     */
    public Widget1ViewUpdater(Context context, MainWeatherWidget1 mainWeatherWidget1, int i, Function1<? super RemoteViews, Unit> onUpdate) {
        super(1);
        this.context = context;
        this.widget = mainWeatherWidget1;
        this.appWidgetId = i;
        this.onUpdate = (Function1<RemoteViews, Unit>) onUpdate;
    }
}
