package app.notify;

import com.evtetor.weather.notify.WeatherService;

import app.weather.city.CityInfo;

import java.util.concurrent.CountDownLatch;

import m.Unit;
import m.t.b.Function1;
import m.t.c.Lambda;
import m.t.c.r_2;

/**
 * Passes loaded weather to the service, stores it and releases the waiting thread.
 */
public final class WeatherLoadCallback extends Lambda implements Function1 {
    public final r_2<CityInfo> resultRef;
    public final CountDownLatch latch;

    @Override
    public Object invoke(Object param) {
        CityInfo result = (CityInfo) param;
        if (result != null) {
            WeatherService.onResultReady(result);
        }
        resultRef.b = result;
        latch.countDown();
        return Unit.INSTANCE;
    }

    public WeatherLoadCallback(r_2<CityInfo> resultRef, CountDownLatch latch) {
        super(1);
        this.resultRef = resultRef;
        this.latch = latch;
    }
}
