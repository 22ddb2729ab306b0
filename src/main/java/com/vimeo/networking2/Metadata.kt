/*
 * Holds two nullable parts, connections and interactions, each with its own type parameter and
 * each null when missing from the JSON.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata<Connections_T, Interactions_T>(

    /** See [MetadataConnections]. */
    @Json(name = "connections")
    val connections: Connections_T? = null,

    /** See [MetadataInteractions]. */
    @Json(name = "interactions")
    val interactions: Interactions_T? = null,

)
