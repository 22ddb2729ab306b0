/*
 * Holds page data as a nullable list of untyped elements.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusMessagePage(
    val data: List<Any>?
)
