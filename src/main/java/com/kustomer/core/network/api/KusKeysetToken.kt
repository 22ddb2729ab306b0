/*
 * Holds mutable, nullable publish and subscribe keys, brand and token; only brand has a default,
 * which is null.
 */
package com.kustomer.core.network.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class KusKeysetToken(
    var publishKey: String?,
    var subscribeKey: String?,
    var brand: String? = null,
    var token: String?
)
