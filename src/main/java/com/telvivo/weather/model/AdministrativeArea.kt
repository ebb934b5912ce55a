package com.telvivo.weather.model

import java.io.Serializable

/**
 * 行政区划
 */
data class AdministrativeArea(
    val id: String?,
    val localizedName: String?,
    val englishName: String?,
    val level: Int?,
    val localizedType: String?,
    val englishType: String?,
    val countryID: String?
): Serializable
