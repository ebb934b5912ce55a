/*
 * Holds one index reading in which every field may be null; implementing Serializable lets
 * instances pass through Java serialization.
 */
package com.telvivo.weather.model

import java.io.Serializable

data class IndexItem(
    val id: Int?,
    val name: String?,
    val localDateTime: String?,
    val epochDateTime: Long?,
    val value: Double?,
    val category: String?,
    val categoryValue: String?,
    val text: String?,
    val group: String?,
    val sort: Int?
) : Serializable
