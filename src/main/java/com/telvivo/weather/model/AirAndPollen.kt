package com.telvivo.weather.model

/**
 * 空气和花粉
 */
data class AirAndPollen(
    val name: String?,
    val value: Int?,
    val category: String?,
    val categoryValue: Int?,
    val type: String?
)
