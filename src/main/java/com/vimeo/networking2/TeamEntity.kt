package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a team entity, which can be a user, member, or a group under a team, such as a channel.
 */
@JsonClass(generateAdapter = true)
public data class TeamEntity(
  @Json(name = "type") public val rawType: String? = null,
  @Json(name = "uri") public val uri: String? = null,
  @Json(name = "team_user") public val teamUser: TeamMembership? = null,
  @Json(name = "team_group") public val teamGroup: TeamGroup? = null,
  @Json(name = "owner") public val owner: User? = null,
  @Json(name = "display_options") public val displayOptions: TeamEntityDisplayOptions? = null,
) {
  // Identifies the entity by its uri.
  public val identifier: String? = uri
}
