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

import j.l.d.x.c;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import m.d;
import m.n_2;
import m.t.b.l_2;
import m.t.b.p_2;
import m.t.b.q_2;
import m.t.c.j_2;
import m.t.c.k_2;
import m.t.c.o_2;

public final class WeatherViewModel extends ViewModel {
    public final d stateHolder$delegate = c.G0(StateHolderInit.b);
    public final d recentCitiesHolder$delegate = c.G0(RecentCitiesInit.b);
    public final d forecastHolder$delegate = c.G0(ForecastInit.b);
    public final d hotCitiesHolder$delegate = c.G0(HotCitiesInit.b);

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public static void fetchWeatherDefault$default(WeatherViewModel weatherViewModel, int i, l_2 callback, int mask) {
        if ((mask & 1) != 0) {
            i = 2;
        }
        weatherViewModel.fetchWeather(i, callback);
    }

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
                    if (savedCities.size() + 1 > 10) {
                        if (!savedCities.isEmpty()) {
                            savedCities.remove(c.h0(savedCities));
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
            if (j_2.a(city2 != null ? city2.getKey() : null, city.getKey())) {
                break;
            }
            index = next;
        }
        currentState.position = index;
        currentState.type = 1;
        if (AppGlobals.isMainThread()) {
            getStateLiveData().setValue(currentState);
        } else {
            getStateLiveData().postValue(currentState);
        }
    }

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

    public final SavedCity currentState() {
        SavedCity value = (SavedCity) getStateLiveData().getValue();
        return value == null ? new SavedCity(new ArrayList(), 0, 0, 6) : value;
    }

    public final void fetchWeather(int retries, l_2<? super WeatherInfo, n_2> callback) {
        // Falls back to a retrying job when the IP lookup returns nothing
        final class ForecastRequest extends k_2 implements p_2 {
            @Override
            public Object invoke(Object o, Object o1) {
                ResponseIPWeather weather = (ResponseIPWeather) o1;
                if (weather == null) {
                    c.E0(ViewModelKt.getViewModelScope(WeatherViewModel.this), null, null, new FallbackWeatherJob(retries, WeatherViewModel.this, callback, null), 3, null);
                } else {
                    AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
                    callback.invoke(weather.getData());
                }
                return n_2.a;
            }

            public ForecastRequest() {
                super(2);
            }
        }
        ForecastRequest forecastRequest = new ForecastRequest();
        c.E0(c.b(n.a.o0.b), null, null, new IpWeatherLoader(1, null, forecastRequest, null), 3, null);
    }

    public final StickyLiveData<SavedCity> getStateLiveData() {
        return (StickyLiveData) this.hotCitiesHolder$delegate.getValue();
    }

    @SuppressLint("MissingPermission")
    public final void requestCurrentLocation(Context context, q_2<? super City, ? super String, ? super String, n_2> callback) {
        boolean hasPermission = false;
        if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            hasPermission = true;
        }
        if (!hasPermission) {
            callback.e(null, null, null);
            return;
        }
        LocationRequestState locationRequestState = new LocationRequestState(context);
        locationRequestState.onLocation = new LocationCallback(callback);
        Object systemService = locationRequestState.context.getSystemService(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        if (systemService != null) {
            locationRequestState.locationManager = (LocationManager) systemService;
            boolean canLocate;
            if (locationRequestState.context.getPackageManager().hasSystemFeature(XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                boolean firstGranted = ContextCompat.checkSelfPermission(locationRequestState.context, XorCipher.xorDecode(new byte[]{}, new byte[]{})) == 0;
                boolean secondGranted = ContextCompat.checkSelfPermission(locationRequestState.context, XorCipher.xorDecode(new byte[]{}, new byte[]{})) == 0;
                canLocate = firstGranted || secondGranted;
            } else {
                canLocate = false;
            }
            if (!canLocate) {
                l_2 onLocation = locationRequestState.onLocation;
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
                Location lastKnownLocation = locationManager3 == null ? null : locationManager3.getLastKnownLocation(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                if (lastKnownLocation != null) {
                    l_2 onLocation = locationRequestState.onLocation;
                    if (onLocation != null) {
                        onLocation.invoke(lastKnownLocation);
                    }
                    return;
                }
                if (!locationRequestState.gpsEnabled && !locationRequestState.networkEnabled) {
                    l_2 onLocation = locationRequestState.onLocation;
                    if (onLocation != null) {
                        onLocation.invoke(null);
                    }
                }
                o_2 gpsFlag = new o_2();
                o_2 networkFlag = new o_2();
                if (locationRequestState.gpsEnabled) {
                    LocationManager locationManager4 = locationRequestState.locationManager;
                    if (locationManager4 != null) {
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
                l_2 onLocation = locationRequestState.onLocation;
                if (onLocation != null) {
                    onLocation.invoke(null);
                }
            }
        } else {
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
    }
}
