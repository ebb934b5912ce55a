/*
 * Bundles a forecast response with its City, and either may be null.
 */
package com.telvivo.weather.model

data class WeatherInfo(
    val weatherInfo: ResponseWeatherForecast?,
    val locationInfo: City?
)
