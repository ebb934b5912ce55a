/*
 * Wraps the list of news items that NewsResponse carries in its data field.
 */
package com.evbevio.news.model

data class NewsData(
    val newsList: List<NewsItem>
)
