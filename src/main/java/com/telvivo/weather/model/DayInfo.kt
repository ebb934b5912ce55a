/*
 * Groups daytime conditions such as icon, phrase, precipitation chance, wind and liquid amounts.
 */
package com.telvivo.weather.model

data class DayInfo(
    val icon: Int?,
    val iconPhrase: String?,
    val precipitationProbability: Int?,
    val wind: WindInfo?,
    val totalLiquid: MeasurementValue?,
    val rain: MeasurementValue?
)
