/*
 * Supplies the wind data for the line chart screen of BaseLineChartActivity. Each data override
 * gives a WindInfo, and each value override gives that WindInfo's speed as converted by
 * UnitSettings. Primary and secondary results are identical, and hasSecondSeries returns false.
 * The texts show the formatted speed and the localized direction, and the summary joins both for
 * the first current entry. refresh calls the callback straight away when the ad interval has not
 * passed.
 */
package com.evtetor.weather;

import android.os.Bundle;

import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.InterstitialAdListener2;
import app.ads.timing.RewardTimeAction;
import app.analytics.ConfigBridge;
import app.listeners.AppGlobals;
import app.startup.AnalyticsEventsKt;
import app.weather.UnitSettings;
import app.weather.ui.BaseLineChartActivity;
import app.weather.ui.XorCipher;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TwelveHoursWeather;
import com.telvivo.weather.model.WindDirection;
import com.telvivo.weather.model.WindInfo;
import com.telvivo.weather.model.WindInfoCurrent;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 24-hour wind speed chart (in the chosen speed unit) with the wind direction of the selected hour.
 */
public final class WindDetailActivity extends BaseLineChartActivity {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /** The current wind in the hourly shape: the metric speed and the direction. */
    public static WindInfo currentWind(CurrentWeatherInfo currentWeatherInfo) {
        WindInfoCurrent wind = currentWeatherInfo.getWind();
        // With no wind block the result is null, which speedOf and the formatters turn into null
        // or empty text.
        if (wind == null) {
            return null;
        }
        // Only the metric measurement is kept, and UnitSettings converts it later, so current and
        // hourly winds go through the same conversion.
        MeasurementValue speed = wind.getSpeed() == null ? null : wind.getSpeed().getMetric();
        return new WindInfo(speed, wind.getDirection());
    }

    /**
     * Returns null when there is no wind, no speed, or no converted value; otherwise it returns
     * the converted speed narrowed to float.
     */
    public static Float speedOf(WindInfo windInfo) {
        if (windInfo == null || windInfo.getSpeed() == null) {
            return null;
        }
        Double speed = UnitSettings.instance.convertWindSpeed(windInfo);
        return speed == null ? null : Float.valueOf(speed.floatValue());
    }

    @Override
    public int getAccentColor() {
        return 5;
    }

    @Override
    public float getDefaultValue() {
        return 100.0f;
    }

    @Override
    public Object getCurrentData(CurrentWeatherInfo currentWeatherInfo) {
        return currentWind(currentWeatherInfo);
    }

    @Override
    public Float getCurrentValue(CurrentWeatherInfo currentWeatherInfo) {
        return speedOf(currentWind(currentWeatherInfo));
    }

    @Override
    public Object getCurrentSecondaryData(CurrentWeatherInfo currentWeatherInfo) {
        return currentWind(currentWeatherInfo);
    }

    @Override
    public Float getCurrentSecondaryValue(CurrentWeatherInfo currentWeatherInfo) {
        return speedOf(currentWind(currentWeatherInfo));
    }

    @Override
    public Object getHourlyData(TwelveHoursWeather twelveHoursWeather) {
        return twelveHoursWeather.getWind();
    }

    @Override
    public Float getHourlyValue(TwelveHoursWeather twelveHoursWeather) {
        return speedOf(twelveHoursWeather.getWind());
    }

    @Override
    public Object getHourlySecondaryData(TwelveHoursWeather twelveHoursWeather) {
        return twelveHoursWeather.getWind();
    }

    @Override
    public Float getHourlySecondaryValue(TwelveHoursWeather twelveHoursWeather) {
        return speedOf(twelveHoursWeather.getWind());
    }

    @Override
    public String formatLabel(float value) {
        // Labels truncate toward zero, so 12.9 is shown as 12.
        return String.valueOf((int) value);
    }

    @Override
    public CharSequence formatPrimaryText(Object obj) {
        // Anything other than a WindInfo with a speed, including null from currentWind, gives
        // empty text.
        if (!(obj instanceof WindInfo) || ((WindInfo) obj).getSpeed() == null) {
            return "";
        }
        return UnitSettings.instance.formatWindWithUnit((WindInfo) obj);
    }

    @Override
    public CharSequence formatSecondaryText(Object obj) {
        if (!(obj instanceof WindInfo)) {
            return "";
        }
        WindDirection direction = ((WindInfo) obj).getDirection();
        // The text is empty when there is no direction or no localized name for it.
        String text = direction == null ? null : direction.getLocalized();
        return text == null ? "" : text;
    }

    @Override
    public CharSequence getForecastSummary(ResponseWeatherForecast responseWeatherForecast) {
        List<CurrentWeatherInfo> current = responseWeatherForecast.getCurrent();
        // A null current list, or a null result from AppGlobals.firstOrNull, gives an empty
        // summary.
        CurrentWeatherInfo currentWeatherInfo = current == null ? null : AppGlobals.firstOrNull(current);
        if (currentWeatherInfo == null) {
            return "";
        }
        WindInfo wind = currentWind(currentWeatherInfo);
        CharSequence speed = formatPrimaryText(wind);
        CharSequence direction = formatSecondaryText(wind);
        // The space is added only when a direction exists: speed text S with direction D gives "S
        // D", and with no direction it is just S.
        return direction.length() == 0 ? speed : speed + " " + direction;
    }

    @Override
    public CharSequence getHeadline() {
        // The headline, the header title and the subtitle all return the same wind string.
        return getString(R.string.wind);
    }

    @Override
    public CharSequence getHeaderTitle() {
        return getString(R.string.wind);
    }

    @Override
    public CharSequence getSubtitle() {
        return getString(R.string.wind);
    }

    @Override
    public boolean hasSecondSeries() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The source event is sent after the base class has finished its onCreate.
        AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
    }

    /**
     * When the interval has not passed, NoOpCallback is invoked right away. Otherwise it goes to
     * the ad listener together with the unit id.
     */
    @Override
    public void refresh() {
        NoOpCallback callback = NoOpCallback.INSTANCE;
        long lastShown = AdTimestamps.rewardTime;
        RewardTimeAction rewardTimeAction = new RewardTimeAction();
        // The configured seconds times 1000L give milliseconds, so 180 becomes 180000.
        long interval = ConfigBridge.getInt("", 180) * 1000L;
        String unitId = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // Show the interstitial only once the configured interval has passed, otherwise continue at once
        if (System.currentTimeMillis() - lastShown > interval) {
            AdFactory.create(AdFactory.AdType.INTER).show(unitId, new InterstitialAdListener2(rewardTimeAction, callback, unitId));
        } else {
            callback.invoke();
        }
    }
}
