/*
 * Turns the Retrofit result of a daily index request into exactly one call of the caller's (code,
 * body) callback, always on the main thread. A successful response with a body is first handed to
 * DailyIndexCacheWriter on the IO dispatcher, without waiting for it. Calls that arrive off the
 * main thread are moved there by launching DailyIndexDelivery in MainScope.
 */
package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseDailyIndex;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DailyIndexCallback implements Callback<ResponseDailyIndex> {
    /**
     * Receives (code, body): the body's own code on success, 400 for a non-2xx response and 500
     * for a transport failure. The body is null in both error cases.
     */
    public final Function2<Integer, ResponseDailyIndex, Unit> callback;
    /**
     * City key the request was made for, reused as the cache key when the result is persisted.
     */
    public final String cityKey;

    public DailyIndexCallback(Function2<? super Integer, ? super ResponseDailyIndex, Unit> function2, String str) {
        this.callback = (Function2<Integer, ResponseDailyIndex, Unit>) function2;
        this.cityKey = str;
    }

    @Override
    public void onFailure(Call<ResponseDailyIndex> call, Throwable th) {
        Function2<Integer, ResponseDailyIndex, Unit> function2 = this.callback;
        // 500 stands for a failure where no HTTP response arrived at all.
        Integer code = 500;
        // On the main thread the callback is called directly; otherwise DailyIndexDelivery is
        // launched in MainScope, so the callback always runs on the main thread.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            function2.invoke(code, null);
        } else {
            BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DailyIndexDelivery(function2, code, null, null));
        }
    }

    @Override
    public void onResponse(Call<ResponseDailyIndex> call, Response<ResponseDailyIndex> response) {
        if (response.isSuccessful()) {
            ResponseDailyIndex body = response.body();
            if (body != null) {
                // Persist the fresh index in the background
                String cityKey = this.cityKey;
                // The write is fire-and-forget, so the callback may run before the cache holds the
                // new index.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DailyIndexCacheWriter(cityKey, body, null));
            }
            Function2<Integer, ResponseDailyIndex, Unit> function2 = this.callback;
            Integer code;
            // A 2xx reply with an empty body still reaches the callback, with code null and body
            // null.
            if (body == null) {
                code = null;
            } else {
                code = body.getCode();
            }
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                function2.invoke(code, body);
            } else {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DailyIndexDelivery(function2, code, body, null));
            }
        } else {
            Function2<Integer, ResponseDailyIndex, Unit> function2 = this.callback;
            // Every non-2xx status collapses to 400, so a 404 and a 503 look the same to the
            // callback.
            Integer code = 400;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                function2.invoke(code, null);
            } else {
                BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DailyIndexDelivery(function2, code, null, null));
            }
        }
    }
}
