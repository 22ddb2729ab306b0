/*
 * Models one page of a folder listing read from JSON: counts, paging details and the folders
 * themselves, with every field optional and defaulting to null.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FolderList(
    @Json(name = "total") val total: Int? = null,
    @Json(name = "page") val page: Int? = null,
    @Json(name = "per_page") val perPage: Int? = null,
    @Json(name = "paging") val paging: Paging? = null,
    @Json(name = "data") val data: List<Folder>? = null,
    @Json(name = "filtered_total") val filteredTotal: Int? = null
)
