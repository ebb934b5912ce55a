/*
 * Holds a city's key, country, region and position; geoPosition and isLocation stay mutable, with
 * isLocation defaulting to false.
 */
package com.telvivo.weather.model

import java.io.Serializable

data class City(
    val key: String?,
    val type: String?,
    val country: Country?,
    val localizedName: String?,
    val administrativeArea: AdministrativeArea?,
    var geoPosition: GeoPosition?,
    var isLocation:Boolean=false
): Serializable
