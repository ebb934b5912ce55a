/*
 * Delivers the outcome of a Retrofit city search to a Kotlin function on the main thread. A
 * successful response passes its body, tagged with the search keyword, while a network failure or
 * an unsuccessful HTTP status passes null. Off the main looper, delivery goes through a
 * ResponseSuspendLambda launched in a new MainScope, whose dispatcher is the main thread.
 */
package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseCitySearch;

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

public final class CitySearchCallback implements Callback<ResponseCitySearch> {
    public final String keyword;
    public final Function1<ResponseCitySearch, Unit> callback;

    public CitySearchCallback(String keywords, Function1<? super ResponseCitySearch, Unit> callback) {

        this.keyword = keywords;
        // The unchecked cast stores a function that accepts any supertype of ResponseCitySearch
        // under the narrower type. It is only ever invoked with a ResponseCitySearch or null.
        this.callback = (Function1<ResponseCitySearch, Unit>) ((Object) callback);
    }

    @Override
    public void onFailure(Call<ResponseCitySearch> responseCitySearchCall, Throwable t) {
        Function1<ResponseCitySearch, Unit> callback = this.callback;
        // On the main looper the callback runs directly. On any other thread it is wrapped in a
        // ResponseSuspendLambda and passed to BuildersKt.launch instead.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            callback.invoke(null);
        } else {
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSuspendLambda(callback, null, null));
        }
    }

    @Override
    public void onResponse(Call<ResponseCitySearch> responseCitySearchCall, Response<ResponseCitySearch> response) {
        if (response.isSuccessful()) {
            // A successful response can still have a null body, which is passed on as null.
            ResponseCitySearch bodySearch = response.body();
            if (bodySearch != null) {
                // The keyword given at construction is written onto the body so the receiver sees
                // which query produced it.
                bodySearch.setKeyword(this.keyword);
            }
            Function1<ResponseCitySearch, Unit> callback = this.callback;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                callback.invoke(bodySearch);
            } else {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSuspendLambda(callback, bodySearch, null));
            }
        } else {
            // Non-2xx statuses are reported the same way as onFailure, with null.
            Function1<ResponseCitySearch, Unit> callback = this.callback;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                callback.invoke(null);
            } else {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSuspendLambda(callback, null, null));
            }
        }
    }

}
