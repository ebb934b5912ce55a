package app.notify.scenes;

import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;

import app.weather.SavedCityStore;
import app.weather.city.SavedCity;
import app.weather.ui.XorCipher;

import app.listeners.AppGlobals;

import java.util.List;

public final class LocationTextFormatter {
    public static final String replaceLocationPlaceholder(CharSequence input) {
        String inputString;
        String targetChar;
        inputString = input.toString();
        if( !kotlin.text.StringsKt.contains(inputString, XorCipher.xorDecode(new byte[0], new byte[0]), false)) {
            return inputString;
        }
        targetChar = XorCipher.xorDecode(new byte[]{(byte)71, (byte)91}, new byte[]{});
        SavedCity savedCity = SavedCityStore.cachedSavedCities;
        List<City> pathToData;
        City chosenCity = null;
        if (savedCity != null && (pathToData = savedCity.data) != null)
        {
            chosenCity = AppGlobals.firstOrNull(pathToData);
        } else {
            chosenCity = null;
        }
        String cityName, adminAreaName;
        if (chosenCity != null )
            cityName = chosenCity.getLocalizedName();
        else
            cityName = null;
        AdministrativeArea adminArea;
        if (chosenCity != null && (adminArea = chosenCity.getAdministrativeArea()) != null )
            adminAreaName = adminArea.getLocalizedName();
        else
            adminAreaName = null;
        // Build "city, area", or whichever part is available
        if (cityName != null && adminAreaName != null)
            cityName = cityName + ", " + adminAreaName;
        else if (cityName == null) {
            cityName = adminAreaName != null ? adminAreaName : "";
        }
        return kotlin.text.StringsKt.replace(inputString, targetChar, cityName, false);
    }
}
