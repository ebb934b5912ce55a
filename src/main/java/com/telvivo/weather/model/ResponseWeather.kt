/*
 * Wraps an optional ResponseWeatherForecast payload and passes BaseResponse fixed literal
 * constructor arguments.
 */
package com.telvivo.weather.model

data class ResponseWeather(
    val data: ResponseWeatherForecast?
) : BaseResponse("", 0, "")
