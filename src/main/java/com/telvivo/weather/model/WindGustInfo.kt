/*
 * Gust speed as a MeasurementValue that, unlike WindInfo speed, is non-null.
 */
package com.telvivo.weather.model

data class WindGustInfo(
    val speed: MeasurementValue
)
