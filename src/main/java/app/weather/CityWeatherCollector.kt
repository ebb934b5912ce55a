/*
 * Builds weather data for each city in a list from its cached forecast and returns the non-null
 * results in input order. Each city gets its own async task, which looks up the cached forecast by
 * city key and passes it to the repository builder.
 */
package app.weather

import app.weather.city.CityInfo
import com.telvivo.weather.model.City
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CityWeatherCollector(private val cities: List<City>) {

    suspend fun collect(): List<CityInfo> = coroutineScope {
        val result = ArrayList<CityInfo>()
        result.addAll(cities.map {
            coroutineScope {
                FetchCityScope(this, it).fetch()
            }
        }.awaitAll().filterNotNull())
        result
    }

    private class FetchCityScope(private val scope: CoroutineScope, private val city: City) {

        /**
         * In a context sum the right side replaces matching elements, so a dispatcher in
         * scope.coroutineContext takes precedence over Dispatchers.Default.
         */
        fun fetch(): Deferred<CityInfo?> = scope.async(Dispatchers.Default + scope.coroutineContext) {
            LookupCity(city).lookup()
        }

        private class LookupCity(private val city: City) {

            fun lookup(): CityInfo? {

                // A city without a key yields null, and filterNotNull in collect drops it.
                val cityInfo = city.key?.let { k ->
                    val weatherCache = ForecastCache.instance.loadForecast(k, null)
                    ForecastRepository.INSTANCE.buildWeatherData(weatherCache, city)
                }

                return cityInfo
            }
        }
    }
}
