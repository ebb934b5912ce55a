/*
 * Wind direction as degrees plus localized and English text, all nullable.
 */
package com.telvivo.weather.model

data class WindDirection(
    val degrees: Int?,
    val localized: String?,
    val english: String?
)
