/*
 * Pairs a minimum and a maximum TemperatureValue, either of which may be null.
 */
package com.telvivo.weather.model

data class TemperatureInfo(
    val minimum: TemperatureValue?,
    val maximum: TemperatureValue?
)
