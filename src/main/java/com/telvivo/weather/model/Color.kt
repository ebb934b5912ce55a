/*
 * Wraps a single nullable color name, used by CountryAlert.
 */
package com.telvivo.weather.model

data class Color(
    val name: String?
)
