package com.telvivo.weather.model

import java.io.Serializable

/**
 * One temperature reading; unitType 17 is Celsius and 18 Fahrenheit. Every field may be null.
 */
data class TemperatureValue(
    val value: Double?,
    val unit: String?,
    val unitType: Int?
) : Serializable
