package com.telvivo.weather.model

/**
 * 预警信息
 */
data class AlertWeather(
    val id: Int,
    val type: String,
    val prefix : String,
    val content : String,
    val date: String,
    val epochDate : Long
)
