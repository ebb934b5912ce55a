/*
 * Holds nullable coordinates and elevation; as Serializable, each field type must serialize too.
 */
package com.telvivo.weather.model

import java.io.Serializable

data class GeoPosition(
    val latitude: Double?,
    val longitude: Double?,
    val elevation: Elevation?
) : Serializable
