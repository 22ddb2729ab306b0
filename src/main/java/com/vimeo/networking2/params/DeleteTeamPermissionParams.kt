package com.vimeo.networking2.params

import enums.TeamEntityType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parameter for removing Users access to folders in team
 *
 * @property [teamEntityType] The entity type in which we are adding/removing permissions on Team's Folder
 * @property [teamEntityUri] The uri of the team's user in which we adding/removing permission to Team's Folder
 *
 */
@JsonClass(generateAdapter = true)
data class DeleteTeamPermissionParams(
    @Json(name = "team_entity_type") val teamEntityType: TeamEntityType? = null,
    @Json(name = "team_entity_uri") val teamEntityUri: String? = null
)
