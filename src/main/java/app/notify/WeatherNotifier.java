/*
 * Builds the persistent weather notification and fills its custom views from a CityInfo.
 * buildNotification installs the ongoing channel, sets the builder flags and chooses layouts based
 * on whether a saved city exists. For the city case it calls bindViews twice: once for the
 * collapsed view and once for the expanded one. bindViews sets the weather icon, the click
 * targets, the temperature, the condition text and the city name. Every tap target is a
 * PendingIntent built from createIntent, which reads a flag in the shared MMKV store to choose the
 * activity.
 */
package app.notify;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evtetor.weather.MainActivity;
import com.evtetor.weather.R;
import com.evtetor.weather.splash.SplashActivity;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.SunInfo;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureValue;

import app.resources.DrawableRes2;
import app.weather.city.CityEntry;
import app.weather.city.CityInfo;
import app.weather.city.SavedCity;
import app.weather.ForecastRepository;
import app.weather.SavedCityStore;
import app.weather.Request;
import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.support.KeyBuilder;
import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;

/**
 * Builds the ongoing weather-status notification and binds its views.
 */
public final class WeatherNotifier {

    // Actions passed to the launched activity.
    public static final String ACTION_OPEN_MAIN = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_OPEN_HOURS = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_OPEN_DAYS = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    public static final String ACTION_OPEN_WARNING = XorCipher.xorDecode(new byte[]{}, new byte[]{});

    public static final WeatherNotifier INSTANCE = new WeatherNotifier();

    public final Intent createIntent(Context context, String action, String extra) {
        MMKV store = MmkvHolder.store;
        // The MMKV store must be initialized before this method runs. When it is null, the Kotlin
        // helper throws an UninitializedPropertyAccessException.
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        // isEnterMain defaults to true, so an unset key launches SplashActivity. Only a stored
        // false opens MainActivity directly.
        boolean enterMain = store.getBoolean("isEnterMain", true);
        Class<?> activityClass = enterMain ? SplashActivity.class : MainActivity.class;

        Intent intent = new Intent(context, activityClass);
        intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // The requested action and its extra travel as extras. Intent.filterEquals ignores extras,
        // so PendingIntents built from these intents are told apart only by their request codes.
        intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), action);
        intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), extra);
        return intent;
    }

    /**
     * Build the weather notification. Returns the ready-to-notify object.
     *
     * When no city is saved, the “no city” layout is used.
     */
    public final Notification buildNotification(CityInfo cityInfo) {
        // The request code comes from AppGlobals.nextCounter(). With FLAG_UPDATE_CURRENT, a
        // PendingIntent that shares both request code and intent filter with an existing one would
        // have that one's extras replaced.
        PendingIntent openMain = PendingIntent.getActivity(
                AppGlobals.getApp(),
                AppGlobals.nextCounter(),
                createIntent(AppGlobals.getApp(), ACTION_OPEN_MAIN, XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Application application = AppGlobals.getApp();
        NotifyChannels channels = NotifyChannels.INSTANCE;
        String channelId;
        // Both branches use the ongoing channel id. Only API 26 and later need the channel
        // registered first, here at importance 3 (default) with sound and vibration off.
        if (Build.VERSION.SDK_INT < 26) {
            channelId = NotifyChannels.ONGOING_CHANNEL_ID;
        } else {
            channels.ensureChannelInstalled(NotifyChannels.ONGOING_CHANNEL_ID, NotifyChannels.ONGOING_CHANNEL_NAME, 3, false);
            channelId = NotifyChannels.ONGOING_CHANNEL_ID;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, channelId);

        builder.setSmallIcon(R.drawable.notification_small);
        // Priority 0 is the default level. Ongoing with auto-cancel off keeps the notification in
        // place when it is tapped and stops it being swiped away.
        builder.setPriority(0);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setVibrate(null);
        builder.setSound(null);
        builder.setContentIntent(openMain);
        // setForegroundServiceBehavior is applied only on API 31 and later. Value 1 asks for
        // immediate display when the notification belongs to a foreground service.
        boolean isNotifyReplace = Build.VERSION.SDK_INT >= 31;

        City firstOrNull = null;
        // The layout choice depends on the cached saved-city list, not on cityInfo. A null list,
        // null data or no first entry all lead to the no-city layout.
        SavedCity saved = SavedCityStore.cachedSavedCities;
        if (saved != null) {
            List<City> cities = saved.data;
            if (cities != null) {
                firstOrNull = AppGlobals.firstOrNull(cities);
            }
        }
        if (!(firstOrNull != null)) {
            // No saved city — render the "missing city" layout.
            RemoteViews rv = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.notification_ongoing_nocity_small);
            // The collapsed and expanded slots both use the same small no-city layout, and no data
            // is bound into them.
            RemoteViews big = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.notification_ongoing_nocity_small);

            builder.setCustomContentView(rv);
            builder.setCustomBigContentView(big);

            if (isNotifyReplace) builder.setForegroundServiceBehavior(1);
        } else {

            RemoteViews rv = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.notification_ongoing_small);
            RemoteViews big = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.notification_ongoing_big);
            // The collapsed view is bound with status true and the expanded view with false. The
            // false case also attaches the hours, days and warning buttons.
            bindViews(rv, cityInfo, true);
            bindViews(big, cityInfo, false);
            builder.setCustomContentView(rv);
            builder.setCustomBigContentView(big);

            if (isNotifyReplace) builder.setForegroundServiceBehavior(1);
        }

        return builder.build();
    }

    public final void bindViews(RemoteViews remoteViews, CityInfo cityInfo, boolean status) {

        // status false means the expanded layout: it gets three click targets and an icon chosen
        // below from code groups. status true only sets the icon, through
        // WeatherIconMapper.notifyIconFor.
        if (status == false) {

            // Each button gets its own PendingIntent and its own counter value, so the three
            // actions do not overwrite one another's extras.
            PendingIntent openHours = PendingIntent.getActivity(
                    AppGlobals.getApp(),
                    AppGlobals.nextCounter(),
                    createIntent(AppGlobals.getApp(), ACTION_OPEN_HOURS, XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setOnClickPendingIntent(R.id.btnHours, openHours);

            PendingIntent openDays = PendingIntent.getActivity(
                    AppGlobals.getApp(),
                    AppGlobals.nextCounter(),
                    createIntent(AppGlobals.getApp(), ACTION_OPEN_DAYS, XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setOnClickPendingIntent(R.id.btnEveryDay, openDays);

            PendingIntent openWarning = PendingIntent.getActivity(
                    AppGlobals.getApp(),
                    AppGlobals.nextCounter(),
                    createIntent(AppGlobals.getApp(), WeatherNotifier.ACTION_OPEN_WARNING, XorCipher.xorDecode(new byte[]{}, new byte[]{})),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setOnClickPendingIntent(R.id.btnWarning, openWarning);

            WeatherIconMapper iconInstance = WeatherIconMapper.INSTANCE;

            // A null cityInfo or null current reading leaves icon null. That falls through to the
            // cloudy drawable, unless one of the group arrays holds null.
            SunInfo sun = cityInfo == null ? null : cityInfo.sunInfo;
            CurrentWeatherInfo current = cityInfo == null ? null : cityInfo.current;
            Integer icon = current == null ? null : current.getWeatherIcon();

            int iconRes;
            // Groups are tested in order and the first match wins. Several groups share a
            // drawable: snow and snow-shower codes both give the snow icon. Codes in no group fall
            // to this branch's cloudy drawable.
            if (ForecastRepository.INSTANCE.isNightTime(sun)) {

                if (ArraysKt.contains(WeatherIconMapper.SUNNY_DAY_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_sun_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.CLOUDY_DAY_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_cloudy_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.FOG_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_fog_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.RAIN_DAY_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_rain_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.CLOUDY_RAIN_DAY_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_cloudy_and_rain_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.SNOW_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_snow_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.SNOW_SHOWER_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_snow_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.ICE_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_ice_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.RAIN_SNOW_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_rain_and_snow_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.WIND_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_wind_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.CLEAR_NIGHT_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_sun_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.CLOUDY_NIGHT_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_cloudy_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.SHOWER_MOON_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_cloudy_and_rain_day_big;
                } else if (ArraysKt.contains(WeatherIconMapper.SNOW_SHOWER_MOON_CODES, icon)) {

                    iconRes = DrawableRes2.ic_notify_snow_day_big;
                } else {
                    iconRes = DrawableRes2.ic_notify_cloudy_day_big;
                }

            } else {

                if (ArraysKt.contains(WeatherIconMapper.SUNNY_DAY_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_sun_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.CLOUDY_DAY_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_cloudy_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.FOG_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_fog_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.RAIN_DAY_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_rain_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.CLOUDY_RAIN_DAY_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_cloudy_and_rain_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.SNOW_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_snow_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.SNOW_SHOWER_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_snow_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.ICE_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_ice_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.RAIN_SNOW_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_rain_and_snow_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.WIND_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_wind_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.CLEAR_NIGHT_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_sun_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.CLOUDY_NIGHT_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_cloudy_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.SHOWER_MOON_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_cloudy_and_rain_night_big;
                } else if (ArraysKt.contains(WeatherIconMapper.SNOW_SHOWER_MOON_CODES, icon)) {
                    iconRes = DrawableRes2.ic_notify_snow_night_big;
                } else {
                    iconRes = DrawableRes2.ic_notify_cloudy_night_big;
                }


            }

            remoteViews.setImageViewResource(R.id.ivBac, iconRes);


        } else {
             WeatherIconMapper iconInstance = WeatherIconMapper.INSTANCE;

             SunInfo sun = cityInfo == null ? null : cityInfo.sunInfo;
             CurrentWeatherInfo current = cityInfo == null ? null : cityInfo.current;
             Integer icon = current == null ? null : current.getWeatherIcon();

             // The collapsed view leaves the choice to WeatherIconMapper with true as the last
             // flag, so it does not use the chain above.
             int iconResource = iconInstance.notifyIconFor(sun, icon, true);
             remoteViews.setImageViewResource(R.id.ivBac, iconResource);
        }

        // Without cityInfo only the icon, plus the buttons in the expanded view, is set. Every
        // text view keeps whatever the layout already shows.
        if (cityInfo == null) {
            return;
        }

        // Temperature; if formatting fails, fall back to the raw metric value.
        Object unit;

        // unit ends as Unit on success and as null when there is no current reading or
        // temperature. It becomes a Result.Failure when formatting or the unit lookup throws. Only
        // the failure case runs the fallback below.
        try {
            CurrentWeatherInfo currentInfo = cityInfo.current;
            if (currentInfo != null) {
                Temperature temperature = currentInfo.getTemperature();
                if (temperature != null) {
                    // Formatting follows the app's unit settings. The formatted text is written
                    // before the unit lookup, so a failure there leaves this text in place until
                    // the fallback overwrites it.
                    String formatted = UnitSettings.instance.formatTemperature(temperature);
                    remoteViews.setTextViewText(R.id.temperature, formatted);

                    // The unit label is the name of the CityEntry held by the temperature
                    // LiveData. An unset value shows an empty label.
                    CityEntry current = (CityEntry) UnitSettings.instance.getUnitLiveData(Request.TEMPERATURE).getValue();
                    String temperatureUnit = current != null ? current.name : null;
                    remoteViews.setTextViewText(R.id.unit, temperatureUnit != null ? temperatureUnit : "");
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
            } else {
                unit = null;
            }
        } catch (Throwable th) {
            unit = ResultKt.createFailure(th);
        }
        if (unit instanceof Result.Failure) {
            CurrentWeatherInfo currentInfo = cityInfo.current;
            if (currentInfo != null) {
                Temperature temperature = currentInfo.getTemperature();
                if (temperature != null) {
                    TemperatureValue metric = temperature.getMetric();
                    if (metric != null) {
                        Number value = metric.getValue();
                        if (value != null) {
                            // The double is truncated toward zero, not rounded: 21.7 shows 21 and
                            // -3.6 shows -3.
                            String valueString = String.valueOf((int) value.doubleValue());
                            remoteViews.setTextViewText(R.id.temperature, valueString);
                        }
                    }

                    // The unit text is set separately from the value, so a reading with a unit but
                    // no value still updates the unit view.
                    TemperatureValue metric2 = temperature.getMetric();
                    if (metric2 != null) {
                        String unitType = metric2.getUnit();
                        if (unitType != null) {
                            // The raw unit string from the metric reading is shown after a decoded
                            // prefix.
                            String unitString = Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), unitType);
                            remoteViews.setTextViewText(R.id.unit, unitString);
                        }
                    }
                }
            }
        }

        // set Weather state text
        CurrentWeatherInfo currentInfo = cityInfo.current;
        java.lang.String str = null;
        String weatherText = currentInfo == null ? null : currentInfo.getWeatherText();
        CurrentWeatherInfo currentInfo2 = cityInfo.current;
        Integer weatherCode = currentInfo2 == null ? null : currentInfo2.getWeatherIcon();

        // The condition text is set only when both the text and the icon code exist. Otherwise the
        // view keeps its previous content.
        if (weatherText != null && weatherCode != null) {
            // Except for icon 29, cut the text at its first space.
            if (weatherCode.intValue() != 29 &&
                    StringsKt.contains(weatherText, " ", false)) {
                // The search runs backward from the last character, so the cut falls at the last
                // space and keeps that space: "Mostly Cloudy" becomes " Cloudy". A space only at
                // index 0 leaves the text whole, and code 29 always keeps the full text.
                int indexOfSpace = StringsKt.lastIndexOf(weatherText, " ", StringsKt.getLastIndex(weatherText), false);
                if (indexOfSpace > 0) {
                    weatherText = weatherText.substring(indexOfSpace);
                }
            }

            remoteViews.setTextViewText(R.id.weatherText, weatherText);
        }

        // City name, joined with its administrative area when both are known.
        String cityTextString;
        City city = cityInfo.city;
        String localizedName = city == null ? null : city.getLocalizedName();
        AdministrativeArea administrativeArea = city == null ? null : city.getAdministrativeArea();
        if (administrativeArea != null) {
            str = administrativeArea.getLocalizedName();
        }

        // A name of Paris with area Ile-de-France gives "Paris, Ile-de-France". When only one part
        // is known it is used alone, and when neither is known the text is empty.
        if (localizedName != null && str != null) {
            cityTextString = KeyBuilder.concat(localizedName, ", ", str);

        } else if (localizedName != null) {
            cityTextString = localizedName;
        } else if (str != null) {
            cityTextString = str;

        } else {
            cityTextString = "";

        }
        // The city name is set even when the string is empty, which clears any text shown before.
        remoteViews.setTextViewText(R.id.cityName, cityTextString);
    }
}
