/*
 * Pairs metric and imperial values, and is Serializable so a serializable GeoPosition can hold it.
 */
package com.telvivo.weather.model

import java.io.Serializable

data class Elevation(
    val metric: MeasurementValue?,
    val imperial: MeasurementValue?
) : Serializable
