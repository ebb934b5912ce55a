/*
 * Chooses a rain tip from a daily forecast response. It reads the rain values of the first three
 * daily forecasts, taken as today, tomorrow and the day after, and writes a Rain scene into the
 * shared scene ref. Rain on all three days wins over rain today, and rain today wins over rain
 * tomorrow. With no rain found, or no response at all, the ref keeps whatever it held. The shared
 * latch is counted down at the end on every normal return.
 */
package app.notify.scenes;

import com.evtetor.weather.notify.data.RainStyle;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.DayInfo;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherForecast;

import app.listeners.AppGlobals;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class RainSceneBuilder extends Lambda implements Function2 {
    public final Ref.ObjectRef<CountDownLatch> $latchRef;
    public final Ref.ObjectRef<ScenesData> $scenesRef;

    public RainSceneBuilder(Ref.ObjectRef<CountDownLatch> objectRef, Ref.ObjectRef<ScenesData> objectRef2) {
        super(2);
        this.$latchRef = objectRef;
        this.$scenesRef = objectRef2;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        City city = (City) o;
        ResponseWeatherForecast responseWeatherForecast = (ResponseWeatherForecast) o1;
        DayInfo day;
        MeasurementValue rain;
        DayInfo day2;
        MeasurementValue rain2;
        DayInfo day3;
        MeasurementValue rain3;
        List<DailyForecast> forecasts;
        Ref.ObjectRef<ScenesData> objectRef = this.$scenesRef;
        if (responseWeatherForecast != null) {
            // Each rain value is null when its forecast, day part, rain measurement or value is
            // missing, and a null value never counts as rain.
            Double dayAfterRain = null;
            WeatherForecast daily = responseWeatherForecast.getDaily();
            if (daily != null && (forecasts = daily.getDailyForecasts()) != null) {
                DailyForecast today = AppGlobals.firstOrNull(forecasts);
                Double todayRain = (today == null || (day3 = today.getDay()) == null || (rain3 = day3.getRain()) == null) ? null : rain3.getValue();
                DailyForecast tomorrow = AppGlobals.getOrNull(forecasts, 1);
                Double tomorrowRain = (tomorrow == null || (day2 = tomorrow.getDay()) == null || (rain2 = day2.getRain()) == null) ? null : rain2.getValue();
                DailyForecast dayAfter = AppGlobals.getOrNull(forecasts, 2);
                if (!(dayAfter == null || (day = dayAfter.getDay()) == null || (rain = day.getRain()) == null)) {
                    dayAfterRain = rain.getValue();
                }
                // All three values must be strictly positive: rain of 1.2, 0.4 and 3.0 gives the
                // continued message, while 1.2, 0 and 3.0 falls through to the rain-today case.
                if (todayRain != null && tomorrowRain != null && dayAfterRain != null && todayRain.doubleValue() > 0.0d && tomorrowRain.doubleValue() > 0.0d && dayAfterRain.doubleValue() > 0.0d) {
                    // A new ScenesData replaces any earlier object in the ref, so the tip chosen
                    // here overrides whatever the ref held before.
                    objectRef.element = new ScenesData(null, null, null, null, 0, null, null, 127, null);
                    ScenesData scenesData = objectRef.element;
                    Intrinsics.checkNotNull(scenesData);
                    scenesData.setScenesType(TipsNotifyType.Rain);
                    ScenesData scenesData2 = objectRef.element;
                    Intrinsics.checkNotNull(scenesData2);
                    scenesData2.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.rain_continus_3));
                    ScenesData scenesData3 = objectRef.element;
                    Intrinsics.checkNotNull(scenesData3);
                    scenesData3.setStyle(RainStyle.Continued);
                } else if (todayRain != null && todayRain.doubleValue() > 0.0d) {
                    this.$scenesRef.element = new ScenesData(null, null, null, null, 0, null, null, 127, null);
                    ScenesData scenesData4 = this.$scenesRef.element;
                    Intrinsics.checkNotNull(scenesData4);
                    scenesData4.setScenesType(TipsNotifyType.Rain);
                    ScenesData scenesData5 = this.$scenesRef.element;
                    Intrinsics.checkNotNull(scenesData5);
                    scenesData5.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.rain_today));
                    ScenesData scenesData6 = this.$scenesRef.element;
                    Intrinsics.checkNotNull(scenesData6);
                    scenesData6.setStyle(RainStyle.Default);
                } else if (tomorrowRain != null && tomorrowRain.doubleValue() > 0.0d) {
                    this.$scenesRef.element = new ScenesData(null, null, null, null, 0, null, null, 127, null);
                    ScenesData scenesData7 = this.$scenesRef.element;
                    Intrinsics.checkNotNull(scenesData7);
                    scenesData7.setScenesType(TipsNotifyType.Rain);
                    ScenesData scenesData8 = this.$scenesRef.element;
                    Intrinsics.checkNotNull(scenesData8);
                    scenesData8.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.rain_tomorrow));
                    ScenesData scenesData9 = this.$scenesRef.element;
                    Intrinsics.checkNotNull(scenesData9);
                    scenesData9.setStyle(RainStyle.Default);
                }
            }
        }
        // Runs whether or not a scene was written, so a thread waiting on the latch is released
        // even for a null response. It is skipped only if a resource lookup above throws.
        this.$latchRef.element.countDown();
        return Unit.INSTANCE;
    }
}
