/*
 * Wraps an optional WeatherInfo payload and passes BaseResponse fixed literal constructor
 * arguments.
 */
package com.telvivo.weather.model

data class ResponseIPWeather(
    val data: WeatherInfo?
) : BaseResponse("", 0, "")
