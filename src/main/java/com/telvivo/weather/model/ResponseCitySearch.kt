/*
 * Wraps a City list, and keyword is a var defaulting to null, so it can be set after construction.
 */
package com.telvivo.weather.model

data class ResponseCitySearch(
    var keyword: String? = null,
    val data: List<City>?
) : BaseResponse("", 0, "")
