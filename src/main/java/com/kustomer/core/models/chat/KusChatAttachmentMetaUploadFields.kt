/*
 * Holds a url and a string-to-string fields map, and Moshi generates its adapter.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusChatAttachmentMetaUploadFields(
  val url: String,
  val fields: Map<String, String>
)
