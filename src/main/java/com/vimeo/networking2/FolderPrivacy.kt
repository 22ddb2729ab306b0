/*
 * Holds a folder's view privacy setting, read from the JSON key view.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FolderPrivacy(@Json(name = "view") val viewPrivacy: String? = null)
