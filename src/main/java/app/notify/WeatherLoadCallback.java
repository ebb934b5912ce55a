/*
 * A Kotlin one-argument callback that hands a loaded CityInfo to WeatherService and records it in
 * a shared Ref. It then counts down a latch, so a thread blocked on await can read the result.
 */
package app.notify;

import com.evtetor.weather.notify.WeatherService;

import app.weather.city.CityInfo;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Passes loaded weather to the service, stores it and releases the waiting thread.
 */
public final class WeatherLoadCallback extends Lambda implements Function1 {
    public final Ref.ObjectRef<CityInfo> resultRef;
    public final CountDownLatch latch;

    @Override
    public Object invoke(Object param) {
        CityInfo result = (CityInfo) param;
        if (result != null) {
            WeatherService.onWeatherLoaded(result);
        }
        // The element is written before countDown, so a thread returning from await sees it. A
        // null result is stored too and still releases the waiting thread.
        resultRef.element = result;
        latch.countDown();
        return Unit.INSTANCE;
    }

    public WeatherLoadCallback(Ref.ObjectRef<CityInfo> resultRef, CountDownLatch latch) {
        super(1);
        this.resultRef = resultRef;
        this.latch = latch;
    }
}
