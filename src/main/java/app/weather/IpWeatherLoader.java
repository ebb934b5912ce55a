/*
 * Starts the IP-based weather request. It builds a JSON body holding the code under "daemon"
 * together with the BaseInfo JSON, posts it through ApiClient and leaves the reply to
 * IpWeatherCallback. No cache is consulted, and the coroutine finishes as soon as the request is
 * queued.
 */
package app.weather;

import app.network.ApiClient;

import career.support.base.BaseInfo;

import com.telvivo.weather.model.ResponseIPWeather;

import kotlin.ResultKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class IpWeatherLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<Integer, ResponseIPWeather, Unit> $callback;
    public final Integer $code;
    public final Set<String> $sections;

    public IpWeatherLoader(Integer num, Set<String> set, Function2<? super Integer, ? super ResponseIPWeather, Unit> function2, Continuation<? super IpWeatherLoader> continuation) {
        super(2, (Continuation) continuation);
        this.$code = num;
        this.$sections = set;
        this.$callback = (Function2<Integer, ResponseIPWeather, Unit>) function2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IpWeatherLoader(this.$code, this.$sections, this.$callback, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return new IpWeatherLoader(this.$code, this.$sections, this.$callback, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            Integer code = this.$code;
            Function2<Integer, ResponseIPWeather, Unit> function2 = this.$callback;
            JSONObject params = new JSONObject();
            // A null code adds nothing, because JSONObject.put with a null value removes the key.
            params.put("daemon", code);
            params.put("baseInfo", new BaseInfo().getJSONObject());
            MediaType mediaType = MediaType.Companion.get("application/json");
            RequestBody body = RequestBody.Companion.create(params.toString(), mediaType);
            // enqueue returns immediately, and the result arrives later on IpWeatherCallback.
            ApiClient.INSTANCE.getApi().postWeatherInfo(body).enqueue(new IpWeatherCallback(function2));
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // A JSONException from put, or any other throwable, leaves this method unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets a checked throwable pass without a throws clause. The return type
        // lets callers write throw before the call.
        throw (T) thrown;
    }
}
