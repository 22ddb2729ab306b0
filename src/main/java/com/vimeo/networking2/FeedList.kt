package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The [FeedList] model object.
 * This model represents a list of feed items.
 */
@JsonClass(generateAdapter = true)
data class FeedList(

    /**
     * The [total] value of [FeedList].
     */
    @Json(name = "total") val total: Int? = null,

    /**
     * The [page] value of [FeedList].
     */
    @Json(name = "page") val page: Int? = null,

    /**
     * The [perPage] value of [FeedList].
     */
    @Json(name = "per_page") val perPage: Int? = null,

    /**
     * The [paging] value of [FeedList].
     */
    @Json(name = "paging") val paging: Paging? = null,

    /**
     * The [data] value of [FeedList].
     */
    @Json(name = "data") val data: List<FeedItem>? = null,

    /**
     * The [filteredTotal] value of [FeedList].
     */
    @Json(name = "filtered_total") val filteredTotal: Int? = null

)
