/*
 * Like WindInfo, but speed is a non-null Measurement; direction stays nullable.
 */
package com.telvivo.weather.model

data class WindInfoCurrent(
    val speed: Measurement,
    val direction: WindDirection?
)
