/*
 * Holds one alert area's time window as text and epoch numbers, with localized text and a summary.
 */
package com.telvivo.weather.model

data class Area(
    val name: String?,
    val startTime: String?,
    val epochStartTime: Long?,
    val endTime: String?,
    val epochEndTime: Long?,
    val text: String?,
    val languageCode: String?,
    val summary: String?
)
