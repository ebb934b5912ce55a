/*
 * Coroutine body that starts a city-detail lookup. It builds a JSON request from the city key plus
 * device base information, posts it through the shared API service, and hands the reply to
 * CityDetailCallback. The Retrofit call is enqueued rather than awaited, so the coroutine finishes
 * at once and the caller's function runs later from the callback. create and invoke each build a
 * fresh copy carrying the same key and function.
 */
package app.weather;

import app.weather.api.ApiClient;

import career.support.base.BaseInfo;

import com.telvivo.weather.model.ResponseCityDetail;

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

public final class CityDetailRequest extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $cityKey;
    public final Function1<ResponseCityDetail, Unit> $result;

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the coroutine was resumed with a failure result; since the body has no
            // suspension point, this only guards the first entry.
            ResultKt.throwOnFailure(obj);
            JSONObject params = new JSONObject();
            // The posted body has the shape {"cityKey": key, "baseInfo": {...}}.
            params.put("cityKey", $cityKey);
            params.put("baseInfo", new BaseInfo().getJSONObject());
            MediaType.Companion companion = MediaType.Companion;
            RequestBody detailRequest = RequestBody.Companion.create(params.toString(), companion.parse("application/json"));
            ApiClient.INSTANCE.service().cityDetail(detailRequest).enqueue(new CityDetailCallback($result, $cityKey));
            return Unit.INSTANCE;
        } catch (JSONException e) {
            // the checked exception from JSONObject.put is passed on unchanged
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CityDetailRequest($cityKey, $result, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new CityDetailRequest($cityKey, $result, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    public CityDetailRequest(String cityKey, Function1<? super ResponseCityDetail, Unit> result, Continuation<? super CityDetailRequest> continuation) {
        // Arity 2 matches the two parameters of Function2, the scope and the continuation.
        super(2, (Continuation) continuation);
        $cityKey = cityKey;
        $result = (Function1<ResponseCityDetail, Unit>) result;
    }

    /**
     * The unchecked cast to the inferred type parameter lets a checked exception escape without
     * being declared. It always throws, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
