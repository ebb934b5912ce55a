/*
 * Reads the saved-city list from MMKV storage as Gson JSON and picks the city to use for the
 * current location. Each load rereads storage and replaces the shared static cache.
 */
package app.weather;

import com.google.gson.Gson;
import com.telvivo.weather.model.City;

import app.weather.city.SavedCity;

import app.listeners.MmkvHolder;

import java.util.List;

public final class SavedCityStore {
    public static final SavedCityStore instance = new SavedCityStore();
    public static SavedCity cachedSavedCities;

    public final SavedCity loadSavedCities() {
        String value = MmkvHolder.store.getString("sp_key_saved_cities", "");
        // The fallback to "" keeps a null from getString away from Gson.
        String json = value != null ? value : "";
        Object ret = null;
        try {
            ret = new Gson().fromJson(json, SavedCity.class);
        } catch (Exception ex) {
            // unreadable saved data counts as no saved cities
        }
        SavedCity cities = (SavedCity) ret;
        // Overwritten on every load, including with null when nothing was stored or the data did
        // not parse.
        cachedSavedCities = cities;
        return cities;
    }

    /**
     * Prefers the first city flagged as location, else the first in the list. For [A, B*] it
     * returns B, for [A, B] it returns A, and for an empty or absent list it returns null.
     */
    public final City getLocationCity() {
        SavedCity cities = loadSavedCities();
        City location = null;
        if (cities != null) {
            List<City> list = cities.data;
            if (list != null) {

                for (City city : list) {
                    if (city.isLocation()) {
                        location = city;
                        break;
                    }
                }
                if (location == null) {
                    if (list.size() > 0) {
                        location = list.get(0);
                    }
                }
            }
        }
        return location;
    }
}
