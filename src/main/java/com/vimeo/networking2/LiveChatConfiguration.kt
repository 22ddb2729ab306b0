package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Settings of a live event's chat backend; every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class LiveChatConfiguration(
    @Json(name = "api_key") val apiKey: String? = null,
    @Json(name = "app_id") val appId: String? = null,
    @Json(name = "auth_domain") val authDomain: String? = null,
    @Json(name = "database_url") val databaseUrl: String? = null,
    @Json(name = "messaging_sender_id") val messagingSenderId: String? = null,
    @Json(name = "project_id") val projectId: String? = null,
    @Json(name = "storage_bucket") val storageBucket: String? = null
)
