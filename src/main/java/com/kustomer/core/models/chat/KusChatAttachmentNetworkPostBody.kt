/*
 * Carries a name, an integer contentLength and a contentType, and Moshi generates its adapter.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KusChatAttachmentNetworkPostBody(
  val name: String,
  val contentLength: Int,
  val contentType: String
)
