package com.evbevio.news.model

/**
 * Envelope of the news API responses; NewsResponse adds the data. Gson fills the fields from the
 * JSON body, so each is null when the server leaves it out.
 */
open class BaseResponse(
    val code: Int?,
    val msg: String?,
    val traceId: String?,
    val timestamp: Long?
)
