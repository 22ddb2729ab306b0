package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains facet options for a certain type of search facet.
 *
 * @param name the name of the facet.
 * @param options the list of [FacetOption]s associated with the facet.
 */
@JsonClass(generateAdapter = true)
data class SearchFacet(
    @Json(name = "name")
    val name: String? = null,

    @Json(name = "options")
    val options: List<FacetOption>? = null
)
