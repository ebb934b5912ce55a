/*
 * Turns a location fix into a city lookup. With coordinates, it logs an event and starts a search
 * by latitude and longitude on the IO dispatcher; the search result reaches the handler through
 * CitySearchHandler. Without a fix, it calls the handler with three nulls and logs a different
 * event. The view model installs it as the location request's callback, so the request's
 * null-location paths end here too.
 */
package app.weather.ui2;

import android.location.Location;

import com.telvivo.weather.model.City;

import app.weather.ui.XorCipher;
import app.startup.AnalyticsEventsKt;
import app.weather.CitySearchByLocation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LocationCallback extends Lambda<Unit> implements Function1<Location, Unit> {
    public final Function3<City, String, String, Unit> handler;

    public LocationCallback(Function3<? super City, ? super String, ? super String, Unit> handler) {
        super(1);
        this.handler = (Function3<City, String, String, Unit>) handler;
    }

    @Override
    public Unit invoke(Location location) {
        Location location2 = location;
        Double latitude = location2 == null ? null : Double.valueOf(location2.getLatitude());
        Double longitude = location2 == null ? null : Double.valueOf(location2.getLongitude());
        // Both coordinates are null only when the location is null, since the getters return
        // primitives, so this acts as the check for a fix.
        if (latitude != null && longitude != null) {
            AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
            // Coordinates are passed to the search in their Double string form; for example, 51.5
            // becomes "51.5".
            String latitudeText = latitude.toString();
            String longitudeText = longitude.toString();
            CitySearchHandler p = new CitySearchHandler(this.handler, latitude, longitude);
            // The search runs in a fresh scope on the IO dispatcher, separate from any lifecycle
            // scope.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CitySearchByLocation(latitudeText, longitudeText, p, null));
        } else {
            this.handler.invoke(null, null, null);
            AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
        }
        return Unit.INSTANCE;
    }
}
