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
) {
    /**
     * Same parameters as the compiled default-argument constructor, which Java callers name with a
     * mask of defaulted arguments (bit n set: argument n takes its default, null; 1023 defaults
     * all ten) and a null marker. javac can't call the synthetic one, so this one stands in.
     */
    constructor(
        current: List<CurrentWeatherInfo>?,
        daily: WeatherForecast?,
        historyDaily: List<DailyForecast>?,
        hourly: List<TwelveHoursWeather>?,
        alert: List<AlertWeather>?,
        countryAlerts: List<CountryAlert>?,
        index: Index?,
        airAndPollen: List<AirAndPollen>?,
        extra: ExtraInfo?,
        currentTime: Long?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(
        if (mask and 1 != 0) null else current,
        if (mask and 2 != 0) null else daily,
        if (mask and 4 != 0) null else historyDaily,
        if (mask and 8 != 0) null else hourly,
        if (mask and 16 != 0) null else alert,
        if (mask and 32 != 0) null else countryAlerts,
        if (mask and 64 != 0) null else index,
        if (mask and 128 != 0) null else airAndPollen,
        if (mask and 256 != 0) null else extra,
        if (mask and 512 != 0) null else currentTime
    )
}
