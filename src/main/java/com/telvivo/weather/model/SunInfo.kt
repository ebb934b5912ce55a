/*
 * Sunrise and sunset, each as text and an epoch number, plus phase and age; every field may be
 * null.
 */
package com.telvivo.weather.model

data class SunInfo(
    val rise: String?,
    val epochRise: Long?,
    val set: String?,
    val epochSet: Long?,
    val phase: String?,
    val age: Int?,
)
