/*
 * Holds one day's forecast values; every field is nullable, so any may be absent.
 */
package com.telvivo.weather.model

data class DailyForecast(
    val date: String?,
    val epochDate: Long?,
    val sun: SunInfo?,
    val temperature: TemperatureInfo?,
    val realFeelTemperature: TemperatureInfo?,
    val airAndPollen: List<AirAndPollen>?,
    val day: DayInfo?
)
