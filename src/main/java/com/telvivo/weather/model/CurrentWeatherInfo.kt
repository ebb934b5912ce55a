/*
 * Holds one snapshot of current conditions at epochTime, grouping temperatures, wind, gust,
 * pressure, visibility and air-and-pollen readings into nested types.
 */
package com.telvivo.weather.model

/**
 * Every property is nullable with no default, so each argument must be passed and each value
 * null-checked before use.
 */
data class CurrentWeatherInfo(
    val epochTime: Long?,
    val weatherText: String?,
    val weatherIcon: Int?,
    val temperature: Temperature?,
    val realFeelTemperature: Temperature?,
    val relativeHumidity: Int?,
    val dewPoint: Temperature?,
    val uvIndex: Int?,
    val uvIndexText: String?,
    val visibility: Measurement?,
    val wind: WindInfoCurrent?,
    val windGust: WindGustInfoCurrent?,
    val pressure: Pressure?,
    val airAndPollen:List<AirAndPollen>?
)
