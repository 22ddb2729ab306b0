/*
 * Wraps one nullable value, of a type the caller chooses, read from the key connections.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetadataConnections<Connections_T>(

    /** Metadata connections information. */
    @Json(name = "connections")
    val connections: Connections_T? = null,

)
