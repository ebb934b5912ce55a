package com.evbevio.news.model

import career.support.base.BaseInfo

/**
 * When omitted, baseInfo gets a new BaseInfo() for each request built.
 */
data class NewsRequest(
    val pageNum: Int,
    val pageSize: Int,
    val baseInfo: BaseInfo = BaseInfo()
)
