/*
 * Holds one numeric reading with its unit, and is Serializable, unlike the identically shaped
 * PressureValue.
 */
package com.telvivo.weather.model

import java.io.Serializable

data class MeasurementValue(
    val value: Double?,
    val unit: String?,
    val unitType: Int?
) : Serializable
