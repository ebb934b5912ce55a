/*
 * Unlike the other models here, its fields are mutable and non-null, so construction needs every
 * value.
 */
package com.telvivo.weather.model

data class HeadLine(
    var text: String,
    var category: String,
    var severity: Int,
    var effectiveEpochDate: Long,
    var endEpochDate: Long
)
