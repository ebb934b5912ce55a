/*
 * Coroutine body that starts a city search by text. It posts a JSON body with the keyword, a type
 * of 1 and device base information to the citySearch endpoint, and lets CitySearchCallback deliver
 * the ResponseCitySearch to the caller's function. The location search posts to the same endpoint
 * with type 2, so the type field is what separates the two request kinds. Enqueueing returns at
 * once, so the coroutine completes before any reply arrives.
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

public final class CitySearchByKeyword extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $keyword;
    public final Function1<ResponseCitySearch, Unit> $result;

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the coroutine was resumed with a failure result; with no suspension
            // point this only checks the first entry.
            ResultKt.throwOnFailure(obj);
            JSONObject params = new JSONObject();
            params.put("keyword", $keyword);
            params.put("type", 1);
            params.put("baseInfo", new BaseInfo().getJSONObject());
            Function1<ResponseCitySearch, Unit> onResult = $result;
            // The keyword is captured here because it goes to the callback as well as into the
            // request body.
            String keyword = $keyword;
            String requestBody = body(params);
            MediaType.Companion companion = MediaType.Companion;
            RequestBody searchRequest = RequestBody.Companion.create(requestBody, companion.parse("application/json"));
            ApiClient.INSTANCE.service().citySearch(searchRequest).enqueue(new CitySearchCallback(keyword, onResult));
            return Unit.INSTANCE;
        } catch (JSONException e) {
            // the checked exception from JSONObject.put is passed on unchanged
            throw sneakyThrow(e);
        }
    }

    /**
     * Serialises without whitespace; a keyword "par" gives something like
     * {"keyword":"par","type":1,"baseInfo":{...}}.
     */
    private static String body(JSONObject params) {
        return params.toString();
    }

    /**
     * Called by the coroutine machinery to get a fresh instance bound to a new continuation; the
     * keyword and function references are carried over.
     */
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CitySearchByKeyword($keyword, $result, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Runs the body at once on a new instance, passing Unit as the resume value so
        // throwOnFailure lets it through.
        return new CitySearchByKeyword($keyword, $result, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    public CitySearchByKeyword(String keyword, Function1<? super ResponseCitySearch, Unit> result, Continuation<? super CitySearchByKeyword> continuation) {
        super(2, (Continuation) continuation);
        $keyword = keyword;
        $result = (Function1<ResponseCitySearch, Unit>) result;
    }

    /**
     * Throws the given exception unchecked via a cast to the type parameter; it never returns, and
     * the return type only allows throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
