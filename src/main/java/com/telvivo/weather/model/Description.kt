/*
 * Wraps one nullable string; the data class supplies equals, hashCode and copy.
 */
package com.telvivo.weather.model

data class Description(
    val localized: String?
)
