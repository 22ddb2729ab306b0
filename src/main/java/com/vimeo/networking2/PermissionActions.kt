package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The folder actions a permission allows; every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class PermissionActions(
    @Json(name = "folder.delete_video") val folderDeleteVideo: Boolean? = null,
    @Json(name = "folder.edit") val folderEdit: Boolean? = null,
    @Json(name = "folder.invite") val folderInvite: Boolean? = null,
    @Json(name = "folder.view") val folderView: Boolean? = null,
    @Json(name = "folder.add_subfolders") val folderAddSubFolders: Boolean? = null
)
