/*
 * Carries nullable news data and passes null for all four BaseResponse constructor arguments.
 */
package com.evbevio.news.model

data class NewsResponse(
    val data: NewsData?
) : BaseResponse(null, null, null, null)
