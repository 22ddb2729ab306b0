/*
 * Wraps one nullable value, of a type the caller chooses, read from the key interactions.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataInteractions<Interactions_T>(

    /** Metadata interactions information. */
    @Json(name = "interactions")
    val interactions: Interactions_T? = null,

)
