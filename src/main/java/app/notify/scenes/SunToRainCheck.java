/*
 * Reads the first two daily forecasts. When today's daytime icon is sunny and tomorrow's icon is
 * one of WeatherIconMapper.SHARED_CODES, it writes a Sun2Rain scene with localized text into the
 * shared result holder. It mirrors RainToSunCheck with the two days swapped. It runs as the
 * loadLocalWeather callback and counts the caller's latch down once at the end, even when the
 * response, the daily block or the list is null.
 */
package app.notify.scenes;

import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.WeatherNotifyType;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.DayInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherForecast;

import app.listeners.AppGlobals;
import app.weather.WeatherIconMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 第一天为晴，且第二天的图标属于 SHARED_CODES 时，生成 Sun2Rain 场景。
 */
public final class SunToRainCheck extends Lambda<Unit> implements Function2<City, ResponseWeatherForecast, Unit> {
    public final Ref.ObjectRef<CountDownLatch> latch;
    public final Ref.ObjectRef<ScenesData> result;

    /**
     * Latch first and result second, matching the order SceneRotator uses for this check.
     */
    public SunToRainCheck(Ref.ObjectRef<CountDownLatch> latch, Ref.ObjectRef<ScenesData> result) {
        super(2);
        this.latch = latch;
        this.result = result;
    }

    @Override
    public Unit invoke(City city, ResponseWeatherForecast responseWeatherForecast) {
        if (responseWeatherForecast != null) {
            WeatherForecast weatherForecast = responseWeatherForecast.getDaily();
            if (weatherForecast != null) {
                List<DailyForecast> forecasts = weatherForecast.getDailyForecasts();
                if (forecasts != null) {
                    DailyForecast today = AppGlobals.firstOrNull(forecasts);
                    DailyForecast tomorrow = AppGlobals.getOrNull(forecasts, 1);
                    boolean sun2Rain = false;
                    // Both days must be present; if either is null, sun2Rain stays false.
                    if (tomorrow != null && 
                        today != null) {
                        DayInfo todayDay = today.getDay();
                        Integer todayCode = todayDay == null ? null : todayDay.getIcon();

                        // Today is tested first; tomorrow's icon is looked up only after today
                        // qualifies as sunny.
                        if (WeatherIconMapper.INSTANCE.isSunny(todayCode)) {
                            DayInfo tomorrowDay = tomorrow.getDay();
                            Integer tomorrowCode = tomorrowDay == null ? null : tomorrowDay.getIcon();
                            // Tomorrow's code must be non-null and present in SHARED_CODES.
                            // Example: a sunny today with tomorrow's code outside that array
                            // builds no scene.
                            if (tomorrowCode != null &&
                                kotlin.collections.ArraysKt.contains(
                                    WeatherIconMapper.SHARED_CODES,
                                    tomorrowCode)) {
                                sun2Rain = true;
                            }
                        }
                    }

                    // Only a match writes the holder; otherwise SceneRotator sees a null element
                    // and tries the next type.
                    if (sun2Rain) {
                        result.element = new ScenesData();
                        ((ScenesData)result.element).setScenesType(WeatherNotifyType.Sun2Rain);
                        ((ScenesData)result.element).setContent(AppGlobals.getApp().getResources().getString(
                            com.evtetor.weather.R.string.sunny_2_rainy)
                        );
                    }
                }
            }
        }

        ((CountDownLatch)latch.element).countDown();

        // The latch was counted down just above on every path, so the caller blocked in await
        // continues once this returns.
        return Unit.INSTANCE;
    }

}
