/*
 * Pairs two SunInfo values, with the moon reusing the sun's type.
 */
package com.telvivo.weather.model

data class ExtraInfo(
    val sun: SunInfo?,
    val moon: SunInfo?
)
