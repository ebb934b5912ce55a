/*
 * Holds one weather entry as an immutable data class in which every field is nullable, so callers
 * must handle any value being absent.
 */
package com.telvivo.weather.model

/**
 * Temperature, real-feel and dew point share TemperatureValue, while visibility and the liquid,
 * snow and ice amounts share MeasurementValue.
 */
data class TwelveHoursWeather(
    val dateTime: String?,
    val epochDateTime: Long?,
    val weatherIcon: Int?,
    val iconPhrase: String?,
    val temperature: TemperatureValue?,
    val realFeelTemperature: TemperatureValue?,
    val dewPoint: TemperatureValue?,
    val wind: WindInfo?,
    val windGust: WindGustInfo?,
    val relativeHumidity: Int?,
    val visibility: MeasurementValue?,
    val uvIndex: Int?,
    val uvIndexText: String?,
    val precipitationProbability: Int?,
    val totalLiquid: MeasurementValue?,
    val snow: MeasurementValue?,
    val ice: MeasurementValue?
)
