/*
 * Nullable wind speed and direction, the type of TwelveHoursWeather.wind.
 */
package com.telvivo.weather.model

data class WindInfo(
    val speed: MeasurementValue?,
    val direction: WindDirection?
)
