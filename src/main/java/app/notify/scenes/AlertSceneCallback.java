/*
 * Builds an Alert notification scene from the first country alert in a forecast response, and runs
 * as the callback that SceneRotator passes to ForecastRepository.loadLocalWeather. The caller
 * supplies two shared holders. The scene is written into result only when an alert exists, and the
 * latch is counted down on every path so that the thread awaiting it resumes either way.
 */
package app.notify.scenes;

import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.WeatherNotifyType;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CountryAlert;
import com.telvivo.weather.model.Description;
import com.telvivo.weather.model.ResponseWeatherForecast;

import app.listeners.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 天气预警 ScenesData 构造
 */
public final class AlertSceneCallback extends Lambda<Unit> implements Function2<City, ResponseWeatherForecast, Unit> {

    /**
     * One-count latch that the caller awaits; invoke counts it down exactly once.
     */
    public final Ref.ObjectRef<CountDownLatch> latch;
    /**
     * Written only when an alert is found; otherwise it keeps its previous element, which is null
     * for a fresh holder.
     */
    public final Ref.ObjectRef<ScenesData> result;

    public AlertSceneCallback(Ref.ObjectRef<CountDownLatch> latch, Ref.ObjectRef<ScenesData> result) {
        // Arity 2 matches the two parameters of Function2.
        super(2);
        this.latch = latch;
        this.result = result;
    }

    @Override
    public Unit invoke(City city, ResponseWeatherForecast responseWeatherForecast) {
        CountryAlert alert = null;
        if (responseWeatherForecast != null) {
            List<CountryAlert> countryAlerts = responseWeatherForecast.getCountryAlerts();
            if (countryAlerts != null){
                // Only the first alert is used; a null or empty list leaves alert null, so no
                // scene is built.
                alert = AppGlobals.firstOrNull(countryAlerts);
            }
        }
        if (alert != null) {
            result.element = new ScenesData();
            ((ScenesData)result.element).setScenesType(WeatherNotifyType.Alert);
            // A missing description still yields a scene, with null content.
            Description description = alert.getDescription();
            ((ScenesData)result.element).setContent( description != null ?
                    description.getLocalized() :
                    null);
        }
        ((CountDownLatch)latch.element).countDown();

        return Unit.INSTANCE;
    }

}
