package com.evtetor.weather;

import android.os.Bundle;

import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.InterstitialAdListener2;
import app.ads.timing.RewardTimeAction;
import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;

import app.weather.ui.BaseLineChartActivity;
import app.weather.ui.XorCipher;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TwelveHoursWeather;

import java.util.List;

import app.analytics.ConfigBridge;

public final class HumidityDetailActivity extends BaseLineChartActivity {
    @Override
    public int getAccentColor() {
        return 5;
    }

    @Override
    public Object getCurrentData(CurrentWeatherInfo currentWeatherInfo) {
        // The integer percentage is widened to Float, e.g. 63 becomes 63.0f; a null humidity gives
        // null, not zero.
        Integer relativeHumidity;
        if ((relativeHumidity = currentWeatherInfo.getRelativeHumidity()) == null) {
            return null;
        }
        return Float.valueOf((float) relativeHumidity.intValue());
    }

    @Override
    public Float getCurrentValue(CurrentWeatherInfo currentWeatherInfo) {
        Integer relativeHumidity;
        if ((relativeHumidity = currentWeatherInfo.getRelativeHumidity()) == null) {
            return null;
        }
        return Float.valueOf((float) relativeHumidity.intValue());
    }

    @Override
    public Object getCurrentSecondaryData(CurrentWeatherInfo currentWeatherInfo) {
        Integer relativeHumidity;
        if ((relativeHumidity = currentWeatherInfo.getRelativeHumidity()) == null) {
            return null;
        }
        return Float.valueOf((float) relativeHumidity.intValue());
    }

    @Override
    public Float getCurrentSecondaryValue(CurrentWeatherInfo currentWeatherInfo) {
        Integer relativeHumidity;
        if ((relativeHumidity = currentWeatherInfo.getRelativeHumidity()) == null) {
            return null;
        }
        return Float.valueOf((float) relativeHumidity.intValue());
    }

    @Override
    public float getDefaultValue() {
        // 100 is the top of the percentage scale used by the labels.
        return 100.0f;
    }

    @Override
    public Object getHourlyData(TwelveHoursWeather twelveHoursWeather) {
        // Same conversion as the current-data hooks, applied to one twelve-hour entry.
        Integer relativeHumidity;
        if ((relativeHumidity = twelveHoursWeather.getRelativeHumidity()) == null) {
            return null;
        }
        return Float.valueOf((float) relativeHumidity.intValue());
    }

    @Override
    public Float getHourlyValue(TwelveHoursWeather twelveHoursWeather) {
        Integer relativeHumidity;
        if ((relativeHumidity = twelveHoursWeather.getRelativeHumidity()) == null) {
            return null;
        }
        return Float.valueOf((float) relativeHumidity.intValue());
    }

    @Override
    public Object getHourlySecondaryData(TwelveHoursWeather twelveHoursWeather) {
        Integer relativeHumidity;
        if ((relativeHumidity = twelveHoursWeather.getRelativeHumidity()) == null) {
            return null;
        }
        return Float.valueOf((float) relativeHumidity.intValue());
    }

    @Override
    public Float getHourlySecondaryValue(TwelveHoursWeather twelveHoursWeather) {
        Integer relativeHumidity;
        if ((relativeHumidity = twelveHoursWeather.getRelativeHumidity()) == null) {
            return null;
        }
        return Float.valueOf((float) relativeHumidity.intValue());
    }

    @Override
    public String formatLabel(float value) {
        StringBuilder sb = new StringBuilder();
        // The cast drops the fraction, so 63.9f becomes "63%" and -0.5f becomes "0%".
        sb.append((int) value);
        sb.append('%');
        return sb.toString();
    }

    @Override
    public CharSequence formatPrimaryText(Object obj) {
        // Input that is not a Float, including null, gives empty text instead of failing the cast.
        if (!(obj instanceof Float)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append((int) ((Number) obj).floatValue());
        sb.append('%');
        return sb.toString();
    }

    @Override
    public CharSequence formatSecondaryText(Object obj) {
        // Empty, matching hasSecondSeries() returning false.
        return "";
    }

    @Override
    public CharSequence getForecastSummary(ResponseWeatherForecast responseWeatherForecast) {
        CurrentWeatherInfo currentWeatherInfo;
        String string;
        List<CurrentWeatherInfo> current = responseWeatherForecast.getCurrent();
        // A null list, or a null from firstOrNull, gives empty text. Otherwise the first entry's
        // humidity fills the summary string, with null shown as 0; e.g. 72 passes "72".
        if (current == null || (currentWeatherInfo = AppGlobals.firstOrNull(current)) == null) {
            string = "";
        } else {
            Integer relativeHumidity = currentWeatherInfo.getRelativeHumidity();
            string = getString(R.string.daily_humidity_summary, new Object[]{String.valueOf(relativeHumidity == null ? 0 : relativeHumidity.intValue())});
        }
        return string;
    }

    @Override
    public CharSequence getHeadline() {
        return getString(R.string.about_humidity_desc);
    }

    @Override
    public CharSequence getHeaderTitle() {
        return getString(R.string.humidity);
    }

    @Override
    public CharSequence getSubtitle() {
        return getString(R.string.about_humidity);
    }

    @Override
    public boolean hasSecondSeries() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sends one source event each time the screen is created, after the base setup has run.
        AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
    }

    @Override
    public void refresh() {
        HumidityAdCallback humidityAdCallback = HumidityAdCallback.INSTANCE;
        // The interval is measured from AdTimestamps.rewardTime, not from interstitialTime as in
        // the bad-weather screen.
        long lastShown = AdTimestamps.rewardTime;
        RewardTimeAction rewardTimeAction = new RewardTimeAction();
        // Seconds from config, with 180 passed as the fallback, times 1000; e.g. 180 gives 180000
        // ms, so a reward last stamped 200 s ago lets the ad show.
        long interval = ConfigBridge.getInt("", 180) * 1000L;
        // Show the interstitial only once the configured interval has passed, otherwise continue at once
        if (System.currentTimeMillis() - lastShown > interval) {
            // The listener receives the reward-time action, the no-op callback and the same
            // placement name as the ad.
            AdFactory.create(AdFactory.AdType.INTER).show("wm_humidity_inter", new InterstitialAdListener2(rewardTimeAction, humidityAdCallback, "wm_humidity_inter"));
        } else {
            // Within the interval, the callback runs at once instead of being passed to an ad
            // listener.
            humidityAdCallback.invoke();
        }
    }
}
