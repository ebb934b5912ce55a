/*
 * Turns a city search response into a call of the wrapped three-argument callback. The first city
 * in the response's data list, if there is one, is flagged as the location. It is then passed on
 * together with the stored latitude and longitude as strings. After the callback returns, an
 * analytics action event is sent.
 */
package app.weather.ui2;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseCitySearch;

import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a city search response: marks the first city as the location, passes it
 * on with the coordinates and logs the result.
 */
public final class CitySearchHandler extends Lambda implements Function1 {
    public final Function3<City, String, String, Unit> $callback;
    public final Double $latitude;
    public final Double $longitude;

    @SuppressWarnings("unchecked")
    public CitySearchHandler(Function3<? super City, ? super String, ? super String, Unit> callback, Double latitude, Double longitude) {
        super(1);
        this.$callback = (Function3<City, String, String, Unit>) callback;
        this.$latitude = latitude;
        this.$longitude = longitude;
    }

    @Override
    public Object invoke(Object p1) {
        City city;
        ResponseCitySearch response = (ResponseCitySearch) p1;
        // A null response, a null data list and an empty list all leave city null, and the
        // callback is still invoked with null in each case.
        if (response != null) {
            List<City> data = response.getData();
            city = data == null ? null : AppGlobals.firstOrNull(data);
        } else {
            city = null;
        }
        if (city != null) {
            city.setLocation(true);
        }
        // Latitude and longitude must be non-null. toString is called on each, so a null would
        // throw here, before the analytics event is sent.
        this.$callback.invoke(city, this.$latitude.toString(), this.$longitude.toString());
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // The status string depends only on whether the response object itself was null, so a
        // response with no cities is logged the same as one that found a city.
        String resultStatus = response == null
                ? XorCipher.xorDecode(new byte[]{}, new byte[]{})
                : XorCipher.xorDecode(new byte[]{}, new byte[]{});
        AnalyticsEventsKt.sendActionEvent(eventName, null, null, resultStatus, null, null, null, null, null, 502);
        return Unit.INSTANCE;
    }
}
