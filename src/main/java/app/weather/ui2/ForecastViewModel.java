/*
 * Holds one LiveData per forecast part, a LiveData for daily indices, one for news, and the list
 * of city keys whose load is still running. loadForecast refuses a second load for a key already
 * in that list and launches ForecastLoader in the view model scope. That loader calls
 * fetchForecastPart and fetchDailyIndices, and each of them starts its own loader on a fresh IO
 * scope behind a callback wrapper. A key stays in pendingKeys until ForecastLoader's final
 * delivery removes it.
 */
package app.weather.ui2;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.evbevio.news.model.NewsItem;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseDailyIndex;
import com.telvivo.weather.model.ResponseWeatherForecast;

import app.weather.DailyIndexLoader;
import app.listeners.AppGlobals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * ForecastViewModel – loads the weather forecast parts of a city.
 */
public final class ForecastViewModel extends ViewModel {

    // LiveData per part
    public final MutableLiveData<ResponseWeatherForecast> currentLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseWeatherForecast> hourlyLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseWeatherForecast> dailyLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseWeatherForecast> alertLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseWeatherForecast> countryAlertLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseWeatherForecast> indexLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseDailyIndex> dailyIndexLiveData = new MutableLiveData<>();
    /**
     * Keys are added in loadForecast and removed by ForecastLoader.ResultDelivery; while a key is
     * here, further loads of that city are skipped.
     */
    public final ArrayList<String> pendingKeys = new ArrayList<>();

    public final MutableLiveData<List<NewsItem>> newsLiveData = new MutableLiveData<>();

    public static final void fetchDailyIndices(ForecastViewModel vm, String cityKey, int part,
                                               Function1<? super ResponseDailyIndex, Unit> cb) {
        // Start time from the monotonic elapsed-realtime clock, handed to DailyIndexCallback
        // together with the callback, view model, key and part.
        long start = SystemClock.elapsedRealtime();
        DailyIndexCallback dailyCb = new DailyIndexCallback(start, cb, vm, cityKey, part);
        // Launched on a new scope, not the view model scope, so clearing the view model does not
        // cancel this request.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new DailyIndexLoader(true, cityKey, dailyCb, null));
    }

    public static final void fetchForecastPart(ForecastViewModel vm, String cityKey, int part, boolean isGps, String partText,
                               MutableLiveData<ResponseWeatherForecast> liveData,
                               Function1<? super ResponseWeatherForecast, Unit> cb) {
        // The part name is sent as a one-element set of requested parts.
        HashSet<String> parts = new HashSet<>();
        parts.add(partText);
        ResponseCallback wrapper = new ResponseCallback(cb, vm, liveData, cityKey, partText, part, isGps);
        Integer provider = 1;
        boolean refresh = true;

        // app.weather.ForecastLoader is a different class from this package's ForecastLoader;
        // refresh true and provider 1 are passed on every call.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new app.weather.ForecastLoader(refresh, cityKey, parts, wrapper, provider, isGps, null));
    }

    /**
     * Sets the value directly on the main thread, posts it from any other thread.
     */
    public static final void updateValue(ForecastViewModel vm, MutableLiveData liveData, Object value) {
        // LiveData allows setValue only on the main thread; postValue can be called from any
        // thread and is delivered later on the main thread, keeping only the last of several quick
        // posts.
        if (AppGlobals.isMainThread()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /**
     * Loads weather forecast for the given city, unless a load for it is already pending.
     * Bit 2 of flags drops isGps to false, bit 4 drops cb.
     */
    public static void loadForecast(ForecastViewModel vm, City city, boolean isGps,
                                    Function1 cb,
                                    int flags) {
        // Example: flags 6 sets both bits, so the load runs with isGps false and no callback;
        // flags 0 keeps both arguments.
        boolean localGps = (flags & 2) != 0 ? false : isGps;
        Function1 localCb = (flags & 4) != 0 ? null : cb;
        String key = city == null ? null : city.getKey();
        // A null city or key, or a key already pending, returns without loading and without
        // calling the callback.
        if (key == null || vm.pendingKeys.contains(key)) return;
        vm.pendingKeys.add(key);
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ForecastLoader(vm, key, localGps, localCb, null));
    }
}
