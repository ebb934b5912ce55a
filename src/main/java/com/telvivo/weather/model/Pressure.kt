/*
 * Pairs metric and imperial pressure readings, and either side may be null.
 */
package com.telvivo.weather.model

data class Pressure(
    val metric: PressureValue?,
    val imperial: PressureValue?
)
