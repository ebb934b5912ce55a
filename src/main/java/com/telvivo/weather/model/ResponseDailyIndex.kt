/*
 * Wraps IndexItem values as a list of lists, and the outer list may be null.
 */
package com.telvivo.weather.model

data class ResponseDailyIndex(
    val data: List<List<IndexItem>>?
) : BaseResponse("", 0, "")
