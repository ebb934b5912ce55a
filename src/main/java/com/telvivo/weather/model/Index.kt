/*
 * Groups six nullable IndexItem lists by category; a null list is distinct from an empty one.
 */
package com.telvivo.weather.model

data class Index(
    val health: List<IndexItem>?,
    val travelCommute: List<IndexItem>?,
    val homeGarden: List<IndexItem>?,
    val outdoorActivities: List<IndexItem>?,
    val pests: List<IndexItem>?,
    val allergies: List<IndexItem>?
)
