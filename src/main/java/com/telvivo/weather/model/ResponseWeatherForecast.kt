package com.telvivo.weather.model

/**
 * Every section defaults to null, so an empty instance is valid and callers must null-check each.
 */
data class ResponseWeatherForecast(
            var current: List<CurrentWeatherInfo>? = null,
            var daily: WeatherForecast? = null,
            var historyDaily: List<DailyForecast>? = null,
            var hourly: List<TwelveHoursWeather>? = null,
            var alert: List<AlertWeather>? = null,
            var countryAlerts: List<CountryAlert>? = null,
            var index: Index? = null,
            var airAndPollen: List<AirAndPollen>? = null,
            var extra: ExtraInfo? = null,
            var currentTime: Long? = null
)
