/*
 * One thumbnail image for a news item, with width and height held as strings.
 */
package com.evbevio.news.model

import java.io.Serializable

data class Thumbnail(
    val url: String,
    val width: String,
    val height: String
) : Serializable
