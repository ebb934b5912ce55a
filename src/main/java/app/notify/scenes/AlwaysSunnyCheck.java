/*
 * Checks whether the first seven daily forecasts all have a sunny daytime icon. If so, it writes
 * an AlwaysSunny scene with localized text into the shared result holder. It runs as the
 * two-argument loadLocalWeather callback, and the latch is counted down at the end whatever the
 * outcome, so the waiting caller is released.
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
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 前 7 天白天均为晴时生成 AlwaysSunny 场景。
 */
public final class AlwaysSunnyCheck extends Lambda<Unit> implements Function2<City, ResponseWeatherForecast, Unit> {
    /**
     * Unlike the other scene checks, this constructor takes the result holder first and the latch
     * second.
     */
    public AlwaysSunnyCheck(Ref.ObjectRef<ScenesData> result, Ref.ObjectRef<CountDownLatch> latch) {
        super(2);
        this.result = result;
        this.latch = latch;
    }

    public final Ref.ObjectRef<ScenesData> result;
    public final Ref.ObjectRef<CountDownLatch> latch;

    @Override
    public Unit invoke(City city, ResponseWeatherForecast responseWeatherForecast) {
        int sunnyCount = 0;
        if (responseWeatherForecast != null) {
            WeatherForecast weatherForecast = responseWeatherForecast.getDaily();
            if (weatherForecast != null) {
                List<DailyForecast> forecasts = weatherForecast.getDailyForecasts();
                if (forecasts != null) {
                    // Indices 0 to 6 are always read. A list shorter than seven throws for each
                    // missing day; the exception is caught per day and the day simply isn't
                    // counted. Example: five sunny entries give sunnyCount 5 and no scene.
                    for (int i = 0; i < 7; i++) {
                        try {
                            DayInfo day = forecasts.get(i).getDay();
                            // A null day or a null icon counts as not sunny.
                            Integer code = day == null ? null : day.getIcon();

                            if (code != null && WeatherIconMapper.INSTANCE.isSunny(code)) {
                                sunnyCount ++;
                            }
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);

                        }

                    }
                }
            }
        }

        // A single non-sunny, missing or failing day keeps the count below 7, so the holder is
        // left unchanged.
        if (sunnyCount == 7) {
            result.element = new ScenesData();
            ((ScenesData)result.element).setScenesType(WeatherNotifyType.AlwaysSunny);
            ((ScenesData)result.element).setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.always_sunny));
        }
        // Reached on every path, including a null response, so the caller's await returns.
        latch.element.countDown();
        return Unit.INSTANCE;
    }
}
