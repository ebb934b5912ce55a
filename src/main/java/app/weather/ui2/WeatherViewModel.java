/*
 * View model for choosing a city. It fetches weather for the device's IP location, resolves the
 * current location into a city, and keeps the saved-city list in a sticky live-data holder.
 * Weather is first requested by IP lookup on the IO dispatcher, and an empty answer hands over to
 * a retrying job in the view model scope. The saved-city state is the value of getStateLiveData,
 * which addRecentCity edits in place and republishes. Missing permission, an unusable device or no
 * fix lead to the caller's callback receiving three nulls.
 */
package app.weather.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.ResponseIPWeather;
import com.telvivo.weather.model.WeatherInfo;

import app.weather.ui.XorCipher;
import app.hook.message.LocationRequestState;
import app.hook.message.OneShotLocationListener;
import app.hook.message.SingleFixLocationListener;
import app.listeners.AppGlobals;
import app.listeners.StickyLiveData;
import app.startup.AnalyticsEventsKt;
import app.weather.city.SavedCity;
import app.weather.IpWeatherLoader;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class WeatherViewModel extends ViewModel {
    /**
     * Each holder is created lazily by its singleton initializer on first access.
     */
    public final Lazy stateHolder$delegate = LazyKt.lazy(StateHolderInit.b);
    public final Lazy recentCitiesHolder$delegate = LazyKt.lazy(RecentCitiesInit.b);
    public final Lazy forecastHolder$delegate = LazyKt.lazy(ForecastInit.b);
    public final Lazy hotCitiesHolder$delegate = LazyKt.lazy(HotCitiesInit.b);

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Kotlin default-argument bridge: bit 1 of mask replaces i with 2, so a call with mask 1 and i
     * 0 fetches with retries 2.
     */
    public static void fetchWeatherDefault$default(WeatherViewModel weatherViewModel, int i, Function1 callback, int mask) {
        if ((mask & 1) != 0) {
            i = 2;
        }
        weatherViewModel.fetchWeather(i, callback);
    }

    /**
     * Moves the selection to city, adding it first if its key is not saved yet. It then
     * republishes the state with type 1 and the city's position.
     */
    public final void addRecentCity(City city) {
        SavedCity currentState = currentState();
        List<City> savedCities = currentState.data;
        boolean isLocation = city.isLocation();
        int size = savedCities.size();
        int newIndex = 0;
        int index = 0;
        while (true) {
            if (index >= size) {
                // Not saved yet: a located city replaces the previous one at the top, others go last
                if (isLocation) {
                    // Every earlier located city is dropped, so the list keeps only this located
                    // entry, at position 0, which newIndex already holds.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : savedCities) {
                        if (!((City) obj).isLocation()) {
                            arrayList.add(obj);
                        }
                    }
                    savedCities.clear();
                    savedCities.addAll(arrayList);
                    savedCities.add(0, city);
                } else {
                    // Only non-located additions are capped. With ten cities saved, the last is
                    // removed and the new city appended, so the size stays 10 and the position is
                    // 9.
                    if (savedCities.size() + 1 > 10) {
                        if (!savedCities.isEmpty()) {
                            savedCities.remove(CollectionsKt.getLastIndex(savedCities));
                        } else {
                            throw new NoSuchElementException("List is empty.");
                        }
                    }
                    savedCities.add(city);
                    newIndex = savedCities.size() - 1;
                }
                index = newIndex;
                break;
            }
            int next = index + 1;
            City city2 = (City) AppGlobals.getOrNull(savedCities, index);
            // Keys are compared with null-safe equality, so a saved city with a null key matches a
            // new city with a null key. On a match the list is unchanged and index is the matching
            // position.
            if (Intrinsics.areEqual(city2 != null ? city2.getKey() : null, city.getKey())) {
                break;
            }
            index = next;
        }
        currentState.position = index;
        currentState.type = 1;
        // setValue is allowed only on the main thread, so other threads use postValue, which
        // delivers the value later.
        if (AppGlobals.isMainThread()) {
            getStateLiveData().setValue(currentState);
        } else {
            getStateLiveData().postValue(currentState);
        }
    }

    /**
     * Returns the live list from the current state. When no state exists yet, it returns a new
     * empty list that is not stored.
     */
    public final List<City> getSavedCities() {
        SavedCity value = (SavedCity) getStateLiveData().getValue();
        List<City> list;
        if (value == null) {
            list = null;
        } else {
            list = value.data;
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * With no stored value, a fresh empty state is returned but not published; addRecentCity
     * publishes it after editing.
     */
    public final SavedCity currentState() {
        SavedCity value = (SavedCity) getStateLiveData().getValue();
        return value == null ? new SavedCity(new ArrayList(), 0, 0, 6) : value;
    }

    /**
     * Starts an IP-based weather lookup on the IO dispatcher; retries is only passed on to the
     * fallback job.
     */
    public final void fetchWeather(int retries, Function1<? super WeatherInfo, Unit> callback) {
        // Falls back to a retrying job when the IP lookup returns nothing
        final class ForecastRequest extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o, Object o1) {
                // The second argument carries the response; the first is ignored.
                ResponseIPWeather weather = (ResponseIPWeather) o1;
                if (weather == null) {
                    // A missing response starts FallbackWeatherJob in the view model scope, so the
                    // job is cancelled when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(WeatherViewModel.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FallbackWeatherJob(retries, WeatherViewModel.this, callback, null));
                } else {
                    // A successful lookup is logged before the callback receives the weather data.
                    AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
                    callback.invoke(weather.getData());
                }
                return Unit.INSTANCE;
            }

            public ForecastRequest() {
                super(2);
            }
        }
        ForecastRequest forecastRequest = new ForecastRequest();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IpWeatherLoader(1, null, forecastRequest, null));
    }

    public final StickyLiveData<SavedCity> getStateLiveData() {
        // Saved-city state lives in the holder built by HotCitiesInit.
        return (StickyLiveData) this.hotCitiesHolder$delegate.getValue();
    }

    @SuppressLint("MissingPermission")
    public final void requestCurrentLocation(Context context, Function3<? super City, ? super String, ? super String, Unit> callback) {
        boolean hasPermission = false;
        // A null context counts as no permission, so the caller gets three nulls and no location
        // work is done.
        if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            hasPermission = true;
        }
        if (!hasPermission) {
            callback.invoke(null, null, null);
            return;
        }
        LocationRequestState locationRequestState = new LocationRequestState(context);
        // Wrapping the caller in LocationCallback turns every later null location into a
        // three-null callback as well.
        locationRequestState.onLocation = new LocationCallback(callback);
        Object systemService = locationRequestState.context.getSystemService(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // A null system service throws NullPointerException instead of reporting through the
        // callback.
        if (systemService != null) {
            locationRequestState.locationManager = (LocationManager) systemService;
            boolean canLocate;
            if (locationRequestState.context.getPackageManager().hasSystemFeature(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                boolean firstGranted = ContextCompat.checkSelfPermission(locationRequestState.context, XorCipher.xorDecode(new byte[]{}, new byte[]{})) == 0;
                boolean secondGranted = ContextCompat.checkSelfPermission(locationRequestState.context, XorCipher.xorDecode(new byte[]{}, new byte[]{})) == 0;
                // Either of the two checked permissions is enough. Without the checked device
                // feature, locating is refused outright.
                canLocate = firstGranted || secondGranted;
            } else {
                canLocate = false;
            }
            if (!canLocate) {
                Function1 onLocation = locationRequestState.onLocation;
                if (onLocation != null) {
                    onLocation.invoke(null);
                }
                return;
            }
            try {
                LocationManager locationManager = locationRequestState.locationManager;
                locationRequestState.gpsEnabled = locationManager != null && locationManager.isProviderEnabled(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                LocationManager locationManager2 = locationRequestState.locationManager;
                locationRequestState.networkEnabled = locationManager2 != null && locationManager2.isProviderEnabled(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                LocationManager locationManager3 = locationRequestState.locationManager;
                // A cached fix is delivered at once, and no updates are requested.
                Location lastKnownLocation = locationManager3 == null ? null : locationManager3.getLastKnownLocation(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                if (lastKnownLocation != null) {
                    Function1 onLocation = locationRequestState.onLocation;
                    if (onLocation != null) {
                        onLocation.invoke(lastKnownLocation);
                    }
                    return;
                }
                // With both providers off, the callback gets null. No return follows, but both
                // update requests are skipped because neither enabled flag is set.
                if (!locationRequestState.gpsEnabled && !locationRequestState.networkEnabled) {
                    Function1 onLocation = locationRequestState.onLocation;
                    if (onLocation != null) {
                        onLocation.invoke(null);
                    }
                }
                // Both listeners share the two flags. Each listener takes its own provider's flag
                // first and the other's second.
                Ref.BooleanRef gpsFlag = new Ref.BooleanRef();
                Ref.BooleanRef networkFlag = new Ref.BooleanRef();
                if (locationRequestState.gpsEnabled) {
                    LocationManager locationManager4 = locationRequestState.locationManager;
                    if (locationManager4 != null) {
                        // Updates are requested with zero minimum time and distance, so no time or
                        // distance threshold holds back a fix.
                        locationManager4.requestLocationUpdates(XorCipher.xorDecode(new byte[]{}, new byte[]{}), 0L, 0.0f, new OneShotLocationListener(gpsFlag, networkFlag, locationRequestState));
                    }
                }
                if (locationRequestState.networkEnabled) {
                    LocationManager locationManager5 = locationRequestState.locationManager;
                    if (locationManager5 != null) {
                        locationManager5.requestLocationUpdates(XorCipher.xorDecode(new byte[]{}, new byte[]{}), 0L, 0.0f, new SingleFixLocationListener(networkFlag, gpsFlag, locationRequestState));
                    }
                }
            } catch (Exception unused) {
                // Any exception during provider checks or registration, such as a
                // SecurityException, reports null.
                Function1 onLocation = locationRequestState.onLocation;
                if (onLocation != null) {
                    onLocation.invoke(null);
                }
            }
        } else {
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
    }
}
