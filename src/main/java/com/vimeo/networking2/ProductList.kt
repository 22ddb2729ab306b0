package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * List of products.
 */
@JsonClass(generateAdapter = true)
data class ProductList (
    @Json(name = "total")
    val total: Int? = null,

    @Json(name = "page")
    val page: Int? = null,

    @Json(name = "per_page")
    val perPage: Int? = null,

    @Json(name = "paging")
    val paging: Paging? = null,

    @Json(name = "data")
    val data: List<Product>? = null,

    @Json(name = "filtered_total")
    val filteredTotal: Int? = null
)
