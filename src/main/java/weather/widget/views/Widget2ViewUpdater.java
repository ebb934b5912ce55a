/*
 * Builds the RemoteViews for the second main weather widget from a CityInfo and passes them to a
 * callback. The instance is created with the context, widget, widget id and callback, then called
 * as a one-argument Kotlin function. Each call creates a fresh layout and a click intent that
 * opens MainActivity. When current conditions exist, it fills the condition text and icon, a line
 * with the location and a formatted date, the daily high and low range, and the current
 * temperature. It always attaches the click intent and invokes onUpdate once.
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
import com.evtetor.weather.widget.MainWeatherWidget2;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * A one-argument Kotlin function object taking a CityInfo; the result is always Unit.
 */
public final class Widget2ViewUpdater extends Lambda<Unit> implements Function1<CityInfo, Unit> {
    public final Context context;
    /**
     * Supplies the PendingIntent flags, read through pendingIntentFlags each time.
     */
    public final MainWeatherWidget2 widget;
    public final int appWidgetId;
    /**
     * Called once per invoke with the finished views, whether or not data was present.
     */
    public final Function1<RemoteViews, Unit> onUpdate;

    @Override
    public Unit invoke(CityInfo cityInfo) {
        TemperatureInfo temperature;
        TemperatureValue maximum;
        TemperatureInfo temperature2;
        TemperatureValue minimum;
        CurrentWeatherInfo current;
        Long epochTime;
        Long l;
        TemperatureValue metric;
        // Built from layout_main_weather_widget2 on each call, so views left unset keep the
        // layout's defaults.
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.layout_main_weather_widget2);
        Context context = this.context;
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Route.WIDGET);
        // Tapping opens MainActivity with Route.WIDGET under a key from XorCipher.xorDecode, using
        // request code 0 and the widget's flags.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, ((Number) this.widget.pendingIntentFlags.getValue()).intValue());
        Intent intent2 = new Intent();
        intent2.setAction(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        intent2.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.appWidgetId);
        // Same broadcast shape as in Widget1ViewUpdater, with the constant 2 instead of 1.
        intent2.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), 2);
        PendingIntent.getBroadcast(this.context, 0, intent2, ((Number) this.widget.pendingIntentFlags.getValue()).intValue());
        // Fields are filled only when cityInfo and its current conditions are both non-null.
        if (!(cityInfo == null || (current = cityInfo.current) == null)) {
            String weatherText = current.getWeatherText();
            Number weatherIcon;
            if (weatherText != null && (weatherIcon = current.getWeatherIcon()) != null) {
                // Cut off the first word unless the icon is 29
                if (weatherIcon.intValue() != 29 && StringsKt.contains(weatherText, " ", false)) {
                    // Keeps the text from the last space onward, so 'Partly sunny' becomes '
                    // sunny'; a space at index 0 or an icon code of 29 leaves it whole.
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
            remoteViews.setImageViewResource(R.id.iv_state, WeatherMappingKt.getWeatherIconRes(current.getWeatherIcon()));
            epochTime = current.getEpochTime();
            // Converts epoch seconds to milliseconds, e.g. 1700000000 becomes 1700000000000; a
            // null time uses the device clock instead.
            l = epochTime == null ? null : Long.valueOf(epochTime.longValue() * 1000);
            Date date = new Date(l == null ? System.currentTimeMillis() : l.longValue());
            TimeZone timeZone = TimeZone.getDefault();
            // The date pattern comes from XorCipher.xorDecode and is formatted in the default
            // locale and time zone.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Locale.getDefault());
            simpleDateFormat2.setTimeZone(timeZone);
            String format = simpleDateFormat2.format(date);
            StringBuilder sb = new StringBuilder();
            City city2 = cityInfo.city;
            String localizedName = city2 == null ? null : city2.getLocalizedName();
            AdministrativeArea administrativeArea = city2 == null ? null : city2.getAdministrativeArea();
            String localizedName2 = administrativeArea == null ? null : administrativeArea.getLocalizedName();
            // Both names give 'City, Area'. Only one name gives that name. Neither gives an empty
            // label.
            if (localizedName == null || localizedName2 == null) {
                if (localizedName != null) {
                    localizedName2 = localizedName;
                } else if (localizedName2 == null) {
                    localizedName2 = "";
                }
            } else {
                localizedName2 = KeyBuilder.concat(localizedName, ", ", localizedName2);
            }
            // tv_location shows the location label, a single space, and then the formatted date.
            sb.append(localizedName2);
            sb.append(' ');
            sb.append(format);
            String sb2 = sb.toString();
            remoteViews.setTextViewText(R.id.tv_location, sb2);
            StringBuilder sb3 = new StringBuilder();
            DailyForecast dailyForecast3 = cityInfo.dailyForecast;
            // The maximum and minimum come from the daily forecast; each is null when the forecast
            // or its temperature block is missing.
            if (dailyForecast3 == null || (temperature = dailyForecast3.getTemperature()) == null) {
                maximum = null;
            } else {
                maximum = temperature.getMaximum();
            }
            DailyForecast dailyForecast4 = cityInfo.dailyForecast;
            if (dailyForecast4 == null || (temperature2 = dailyForecast4.getTemperature()) == null) {
                minimum = null;
            } else {
                minimum = temperature2.getMinimum();
            }
            // Each bound is formatted through UnitSettings only when present.
            String formatTemperatureValue = maximum == null ? null : UnitSettings.instance.formatTemperatureValue(maximum);
            String formatTemperatureValue2 = minimum == null ? null : UnitSettings.instance.formatTemperatureValue(minimum);
            // Appending a null String through the Object overload writes the text null, so a
            // missing maximum shows as that word.
            sb3.append((Object) formatTemperatureValue);
            sb3.append(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            // The minimum is appended through KeyBuilder.appendKeyParts with its byte arrays, and
            // a decoded suffix ends the text before it goes to tv_temperature_range.
            KeyBuilder.appendKeyParts(new byte[]{-104}, new byte[]{-73, -53}, sb3, formatTemperatureValue2);
            remoteViews.setTextViewText(R.id.tv_temperature_range, sb3.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString());
            Temperature temperature4 = current.getTemperature();
            // The current temperature comes from its metric value through UnitSettings, and is
            // null if any part is missing.
            remoteViews.setTextViewText(R.id.tv_temperature, (temperature4 == null || (metric = temperature4.getMetric()) == null) ? null : UnitSettings.instance.formatTemperatureValue(metric));
            UnitSettings.instance.getTemperatureSymbol();
            remoteViews.setTextViewText(R.id.tv_unit, "");
            // 0 is View.VISIBLE, which shows the hint view once data has been applied.
            remoteViews.setViewVisibility(R.id.view_hint, 0);
        }
        // Attached on every path, so the widget stays tappable even without data.
        remoteViews.setOnClickPendingIntent(R.id.click_content, activity);
        this.onUpdate.invoke(remoteViews);
        return Unit.INSTANCE;
    }

    /**
     * super(1) gives the Lambda base an arity of one; the callback is cast from its wildcard type
     * when stored.
     */
    public Widget2ViewUpdater(Context context, MainWeatherWidget2 mainWeatherWidget2, int i, Function1<? super RemoteViews, Unit> onUpdate) {
        super(1);
        this.context = context;
        this.widget = mainWeatherWidget2;
        this.appWidgetId = i;
        this.onUpdate = (Function1<RemoteViews, Unit>) onUpdate;
    }
}
