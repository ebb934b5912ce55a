/*
 * Coroutine body that starts a city search by coordinates. Latitude and longitude, kept as
 * strings, go into a JSON body with type 2 and device base information. That body is posted to the
 * same citySearch endpoint as the keyword search. CitySearchCallback receives the reply and passes
 * it to the caller's function; it is given null where the keyword search passes its keyword. The
 * call is enqueued, so the coroutine ends as soon as the request is queued.
 */
package app.weather;

import app.weather.api.ApiClient;

import career.support.base.BaseInfo;

import com.telvivo.weather.model.ResponseCitySearch;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class CitySearchByLocation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<ResponseCitySearch, Unit> $result;

    /**
     * Sent exactly as given, so any formatting or precision is set by the caller; "31.77" goes out
     * as the string "31.77", not a number.
     */
    public final String $lat;
    public final String $lon;

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the coroutine was resumed with a failure result; there is no later
            // suspension point.
            ResultKt.throwOnFailure(obj);
            JSONObject params = new JSONObject();
            params.put("lat", $lat);
            params.put("lon", $lon);
            params.put("type", 2);
            params.put("baseInfo", new BaseInfo().getJSONObject());
            Function1<ResponseCitySearch, Unit> onResult = $result;
            String requestBody = params.toString();
            MediaType.Companion companion = MediaType.Companion;
            RequestBody searchRequest = RequestBody.Companion.create(requestBody, companion.parse("application/json"));
            ApiClient.INSTANCE.service().citySearch(searchRequest).enqueue(new CitySearchCallback(null, onResult));
            return Unit.INSTANCE;
        } catch (JSONException e) {
            // the checked exception from JSONObject.put is passed on unchanged
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance bound to the new continuation, carrying the same coordinates and
        // function.
        return (Continuation<Unit>) (Continuation) new CitySearchByLocation($lat, $lon, $result, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Runs the body immediately on a new instance with Unit as the resume value.
        return new CitySearchByLocation($lat, $lon, $result, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    public CitySearchByLocation(String lat, String lon, Function1<? super ResponseCitySearch, Unit> result, Continuation<? super CitySearchByLocation> continuation) {
        // Arity 2 matches Function2's scope and continuation parameters.
        super(2, (Continuation) continuation);
        $lat = lat;
        $lon = lon;
        $result = (Function1<ResponseCitySearch, Unit>) result;
    }

    /**
     * Casting to the type parameter lets the checked JSONException leave undeclared; this always
     * throws.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
