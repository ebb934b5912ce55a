/*
 * Groups one alert's description, color and source with its list of affected areas.
 */
package com.telvivo.weather.model

data class CountryAlert(
    val description: Description?,
     val color: Color?,
    val source: String?,
    val area: List<Area>?
)
