package app.weather;

import android.os.Looper;

import com.telvivo.weather.model.ResponseCitySearch;

import j.l.d.x.c;

import m.Unit;
import m.t.b.Function1;
import m.t.c.Intrinsics;

import s.Call;
import s.Callback;
import s.Response;

/**
 * Delivers city search results to callback. It passes the body with keyword set on success, and
 * null on failure, on an unsuccessful status or on an empty body.
 */
public final class CitySearchCallback implements Callback<ResponseCitySearch> {
    public final String keyword;
    public final Function1<ResponseCitySearch, Unit> callback;

    public CitySearchCallback(String keywords, Function1<? super ResponseCitySearch, Unit> callback) {

        this.keyword = keywords;
        this.callback = (Function1<ResponseCitySearch, Unit>) ((Object) callback);
    }

    @Override
    public void onFailure(Call<ResponseCitySearch> responseCitySearchCall, Throwable t) {
        Function1<ResponseCitySearch, Unit> callback = this.callback;
        // On the main looper the callback runs directly. On any other thread it is wrapped in a
        // ResponseSuspendLambda and passed to c.E0 instead.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            callback.invoke(null);
        } else {
            c.E0(c.d(), null, null, new ResponseSuspendLambda(callback, null, null), 3, null);
        }
    }

    @Override
    public void onResponse(Call<ResponseCitySearch> responseCitySearchCall, Response<ResponseCitySearch> response) {
        if (response.isSuccessful()) {
            ResponseCitySearch bodySearch = response.body;
            if (bodySearch != null) {
                // Tags the body with the query that produced it.
                bodySearch.setKeyword(this.keyword);
            }
            Function1<ResponseCitySearch, Unit> callback = this.callback;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                callback.invoke(bodySearch);
            } else {
                c.E0(c.d(), null, null, new ResponseSuspendLambda(callback, bodySearch, null), 3, null);
            }
        } else {
            Function1<ResponseCitySearch, Unit> callback = this.callback;
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                callback.invoke(null);
            } else {
                c.E0(c.d(), null, null, new ResponseSuspendLambda(callback, null, null), 3, null);
            }
        }
    }

}
