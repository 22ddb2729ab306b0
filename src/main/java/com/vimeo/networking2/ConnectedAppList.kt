package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Collection of resources for [ConnectedApp].
 * @param total integer the number of resources in the collection.
 * @param data list the list of resources.
 * @param filteredTotal integer the total number of resources when a filter was applied to the request.
 */
@JsonClass(generateAdapter = true)
public data class ConnectedAppList(
    @Json(name = "total") val total: Int? = null,
    @Json(name = "data") val data: List<ConnectedApp>? = null,
    @Json(name = "filtered_total") val filteredTotal: Int? = null
)
