/*
 * Checks CityNameFormatter.getDisplayName on cities that vary only in area and country name,
 * including empty, null and missing values.
 */
package app.weather;

import static org.junit.Assert.assertEquals;

import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.Country;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The second line of a city search result: area and country. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CityNameFormatterTest {
    /**
     * The same string fills both names of the area and both names of the country, so each case
     * varies one value; the other fields stay fixed.
     */
    private static City city(String area, String country) {
        return new City("328328", "City", new Country("GB", country, country), "London",
                new AdministrativeArea("LND", area, area, 1, "", "", "GB"), null, false);
    }

    @Test
    public void joinsAreaAndCountryOrKeepsTheOneThatIsThere() {
        // Both present gives "area | country"; an empty area leaves the country; a null country
        // leaves the area; a null area with an empty country, or a null city, gives "".
        assertEquals("London | United Kingdom", CityNameFormatter.getDisplayName(city("London", "United Kingdom")));
        assertEquals("United Kingdom", CityNameFormatter.getDisplayName(city("", "United Kingdom")));
        assertEquals("London", CityNameFormatter.getDisplayName(city("London", null)));
        assertEquals("", CityNameFormatter.getDisplayName(city(null, "")));
        assertEquals("", CityNameFormatter.getDisplayName(null));
    }
}
