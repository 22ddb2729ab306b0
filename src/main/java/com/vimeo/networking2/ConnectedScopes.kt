package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Scopes that the access token has for the connected account. Note that if an empty array is returned,
 * the connected app has no scopes enabled.
 * @param publishToSocial list the connected externally account has the ability to publish this video.
 * @param simulcast list the connected account has the ability to use Simulcast.
 */
@JsonClass(generateAdapter = true)
public data class ConnectedScopes(
    @Json(name = "publish_to_social") val publishToSocial: List<String>? = null,
    @Json(name = "simulcast") val simulcast: List<String>? = null
)
