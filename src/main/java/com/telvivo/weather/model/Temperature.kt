/*
 * Pairs a metric and an imperial TemperatureValue, either of which may be null.
 */
package com.telvivo.weather.model

data class Temperature(
    val metric: TemperatureValue?,
    val imperial: TemperatureValue?,
)
