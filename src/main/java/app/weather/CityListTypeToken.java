/*
 * Captures the generic type List<? extends City> so Gson can deserialize city lists.
 */
package app.weather;

import com.telvivo.weather.model.City;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CityListTypeToken extends TypeToken<List<? extends City>> {
}
