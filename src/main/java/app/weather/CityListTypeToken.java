package app.weather;

import com.telvivo.weather.model.City;

import j.l.f.g0.TypeToken;

import java.util.List;

/**
 * Subclassing keeps the generic List<? extends City> type available at runtime for
 * deserialization.
 */
public final class CityListTypeToken extends TypeToken<List<? extends City>> {
}
