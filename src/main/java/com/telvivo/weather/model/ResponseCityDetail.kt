/*
 * Wraps an optional single City and passes BaseResponse fixed literal constructor arguments, not
 * values from this class.
 */
package com.telvivo.weather.model

data class ResponseCityDetail(
    val data: City?
) : BaseResponse("", 0, "")
