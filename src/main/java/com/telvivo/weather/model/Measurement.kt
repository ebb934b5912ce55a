/*
 * Pairs metric and imperial readings of one quantity, and either side may be null.
 */
package com.telvivo.weather.model

data class Measurement(
    val metric: MeasurementValue?,
    val imperial: MeasurementValue?
)
