/*
 * Holds a country's id with localized and English names, Serializable like City.
 */
package com.telvivo.weather.model

import java.io.Serializable

data class Country(
    val id: String?,
    val localizedName: String?,
    val englishName: String?
): Serializable
