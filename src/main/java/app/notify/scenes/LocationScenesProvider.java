package app.notify.scenes;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.LocationType;
import com.evtetor.weather.notify.data.ScenesData;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.City;

import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.weather.SavedCityStore;
import app.weather.city.SavedCity;
import app.weather.ui.XorCipher;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.List;

public final class LocationScenesProvider implements ScenesProvider {
    public static final LocationScenesProvider INSTANCE = new LocationScenesProvider();

    @Override 
    public ScenesData provideScenes(String sceneKey) {
        List<City> cities;
        City city;
        SavedCity cachedSavedCities = SavedCityStore.cachedSavedCities;
        if (cachedSavedCities != null && (cities = cachedSavedCities.data) != null) {
            city = AppGlobals.firstOrNull(cities);
        } else {
            city = null;
        }
        if (city != null) {
            return null;
        }
        final String timeKey = XorCipher.xorDecode(new byte[0], new byte[0]);
        MMKV mmkv = MmkvHolder.store;
        if (mmkv != null) {
            long lastTime = mmkv.getLong(timeKey, 0L);
            Calendar instance = Calendar.getInstance();
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            long timeInMillis = instance.getTimeInMillis();
            // Only offer the scene when the stored time is not within today
            if (!(timeInMillis <= lastTime && lastTime <= timeInMillis + 86400000)) {
                ScenesData scenesData = new ScenesData(null, null, null, null, 0, null, null, 127, null);
                scenesData.setScenesType(LocationType.Normal);
                scenesData.setContent(AppGlobals.getApp().getResources().getString(R.string.scenes_location));
                return scenesData;
            }
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("");
        throw null;
    }
}
