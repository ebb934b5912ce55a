/*
 * Delivers the outcome of a city-detail request to a caller-supplied function: the parsed body on
 * a successful HTTP response, and null on a transport failure or an unsuccessful status. Each of
 * the three paths first checks whether it is already on the main thread. If so, it calls the
 * function directly; if not, it launches a coroutine on MainScope, whose dispatcher is the Android
 * main thread.
 */
package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseCityDetail;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CityDetailCallback implements Callback<ResponseCityDetail> {
    public final String $cityKey;
    /**
     * The caller's handler. Null stands for both a network failure and a non-2xx response, so the
     * handler cannot tell those two cases apart.
     */
    public final Function1<ResponseCityDetail, Unit> $result;

    @Override
    public void onFailure(Call<ResponseCityDetail> call, Throwable throwable) {
        Function1<ResponseCityDetail, Unit> onResult = $result;
        // On the main thread the callback runs directly. From any other thread the result is
        // wrapped in ResponseSuspendLambda and handed to BuildersKt.launch instead.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // Transport errors such as a timeout or no connection end up here; the throwable is
            // dropped and only null is passed on.
            onResult.invoke(null);
        } else {
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSuspendLambda(onResult, null, null));
        }
    }

    @Override
    public void onResponse(Call<ResponseCityDetail> call, Response<ResponseCityDetail> response) {
        // isSuccessful is true for status codes 200 to 299, so a 404 or 500 takes the else branch
        // and yields null.
        if (response.isSuccessful()) {
            // Retrofit's body can itself be null even on success, for example an empty 204 reply,
            // so the handler may get null on this path too.
            ResponseCityDetail body = response.body();
            Function1<ResponseCityDetail, Unit> onResult = $result;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                onResult.invoke(body);
            } else {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSuspendLambda(onResult, body, null));
            }
        } else {
            Function1<ResponseCityDetail, Unit> onResult = $result;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                onResult.invoke(null);
            } else {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSuspendLambda(onResult, null, null));
            }
        }
    }

    public CityDetailCallback(Function1<? super ResponseCityDetail, Unit> result, String cityKey) {
        $result = (Function1<ResponseCityDetail, Unit>) result;
        $cityKey = cityKey;
    }
}
