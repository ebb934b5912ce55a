package com.telvivo.weather.model

/**
 * Envelope shared by the weather API responses; each subclass adds its own data. Gson fills these
 * from the JSON body, so code is whatever the server sent, or null when it sent none.
 */
open class BaseResponse(
    val msg: String?,
    val code: Int?,
    val traceId: String?
)
