package com.vimeo.networking2.params

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Used to keep track of Granted Permissions on a Video's folder
 *
 * @property [uri] The uri of the user/team user in which we are adding permissions to
 */
@JsonClass(generateAdapter = true)
data class GrantFolderPermissionForUser(
    @Json(name = "uri") val uri: String
)
