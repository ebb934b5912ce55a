/*
 * Holds one news entry whose fields are all nullable and default to null, so any subset can be
 * given; it is Serializable, like its Thumbnail list elements.
 */
package com.evbevio.news.model

import java.io.Serializable

data class NewsItem(
    val name: String? = null,
    val description: String? = null,
    val url: String? = null,
    val type: String? = null,
    val placementName: String? = null,
    val branding: String? = null,
    val thumbnail: List<Thumbnail>? = null,
    val aId: String? = null,
) : Serializable {
    /**
     * Kinds of list entry, kept apart from the free-form type string above.
     */
    enum class ItemType {
        ITEM,
        FOOTER,
        AD
    }
}
