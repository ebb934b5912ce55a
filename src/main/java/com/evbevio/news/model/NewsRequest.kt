package com.evbevio.news.model

import career.support.base.BaseInfo

/**
 * When omitted, baseInfo gets a new BaseInfo() for each request built.
 */
data class NewsRequest(
    val pageNum: Int,
    val pageSize: Int,
    val baseInfo: BaseInfo = BaseInfo()
) {
    /**
     * Same parameters as the compiled default-argument constructor, which Java callers name with a
     * mask (bit 4 set: baseInfo takes its default) and a null marker. javac can't call the
     * synthetic one, so this one stands in; a null baseInfo also gets a new BaseInfo().
     */
    constructor(
        pageNum: Int,
        pageSize: Int,
        baseInfo: BaseInfo?,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?
    ) : this(pageNum, pageSize, if (mask and 4 != 0 || baseInfo == null) BaseInfo() else baseInfo)
}
