package app.weather;

import android.text.TextUtils;

import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.Country;

public final class CityNameFormatter {

    /**
     * Returns "" for a null city or when both names are empty. When both are non-empty they go to
     * one string joined by " | ", and otherwise whichever one is present is used.
     */
    public static final String getDisplayName(City city) {
        String areaName;
        AdministrativeArea administrativeArea;
        String country = getCountryName(city);
        if (city == null || (administrativeArea = city.getAdministrativeArea()) == null
                || (areaName = administrativeArea.getLocalizedName()) == null) {
            areaName = "";
        }

        String name = "";
        if (TextUtils.isEmpty(areaName) && TextUtils.isEmpty(country)) {
            return "";
        } else if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(country)) {
            name = areaName + " | " + country;
        } else if (!TextUtils.isEmpty(areaName)) {
            name = areaName;
        } else {
            if (!TextUtils.isEmpty(country)) {
                name = country;
            }
        }
        return name;
    }

    public static final String getCountryName(City city) {
        String country = "";
        Country country2;
        String localizedName;
        // A null city, a null country or a null localized name all yield "".
        return (city == null || (country2 = city.getCountry()) == null || (localizedName = country2.getLocalizedName()) == null) ? country : localizedName;

    }
}
