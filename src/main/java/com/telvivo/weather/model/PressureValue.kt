/*
 * Has the same fields as MeasurementValue but does not implement Serializable, so the two are
 * separate types.
 */
package com.telvivo.weather.model

data class PressureValue(
    val value: Double?,
    val unit: String?,
    val unitType: Int?
)
