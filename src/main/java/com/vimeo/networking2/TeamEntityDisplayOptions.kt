package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents display options of [TeamEntity] objects.
 */
@JsonClass(generateAdapter = true)
public data class TeamEntityDisplayOptions(
  @Json(name = "color") public val color: String,
)
