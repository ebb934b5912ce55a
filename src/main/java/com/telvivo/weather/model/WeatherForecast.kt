/*
 * Pairs a nullable daily forecast list with a headline, both reassignable.
 */
package com.telvivo.weather.model

data class WeatherForecast(
    var dailyForecasts: List<DailyForecast>?,
    var headline: HeadLine?
)
