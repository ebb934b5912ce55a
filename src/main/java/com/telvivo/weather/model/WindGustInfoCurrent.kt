/*
 * Gust speed held as a non-null Measurement rather than MeasurementValue.
 */
package com.telvivo.weather.model

data class WindGustInfoCurrent(
    val speed: Measurement
)
