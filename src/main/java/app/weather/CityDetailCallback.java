package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseCityDetail;

import j.l.d.x.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every outcome ends in exactly one call to $result. It gets the body on HTTP success, and null on
 * a network failure or a non-success status.
 */
public final class CityDetailCallback implements Callback<ResponseCityDetail> {
    public final String $cityKey;
    public final Function1<ResponseCityDetail, Unit> $result;

    @Override
    public void onFailure(Call<ResponseCityDetail> call, Throwable throwable) {
        Function1<ResponseCityDetail, Unit> onResult = $result;
        // On the main thread the callback runs directly. From any other thread the result is
        // wrapped in ResponseSuspendLambda and handed to c.E0 instead.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            onResult.invoke(null);
        } else {
            c.E0(c.d(), null, null, new ResponseSuspendLambda(onResult, null, null), 3, null);
        }
    }

    @Override
    public void onResponse(Call<ResponseCityDetail> call, Response<ResponseCityDetail> response) {
        if (response.isSuccessful()) {
            // Retrofit can return a null body even for a successful status, so $result must accept
            // null here too.
            ResponseCityDetail body = response.body();
            Function1<ResponseCityDetail, Unit> onResult = $result;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                onResult.invoke(body);
            } else {
                c.E0(c.d(), null, null, new ResponseSuspendLambda(onResult, body, null), 3, null);
            }
        } else {
            Function1<ResponseCityDetail, Unit> onResult = $result;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                onResult.invoke(null);
            } else {
                c.E0(c.d(), null, null, new ResponseSuspendLambda(onResult, null, null), 3, null);
            }
        }
    }

    public CityDetailCallback(Function1<? super ResponseCityDetail, Unit> result, String cityKey) {
        $result = (Function1<ResponseCityDetail, Unit>) result;
        $cityKey = cityKey;
    }
}
