package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates MembershipJsonAdapter for this class. Every field defaults to null, so any key
 * may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Membership(

    /** A human-readable representation of the user's membership type. */
    @Json(name = "display")
    val display: String? = null,

    /** The raw membership type as sent in the "type" field. */
    @Json(name = "type")
    val rawType: String? = null,

    /** A [UserBadge] that describes the user's membership status visually. */
    @Json(name = "badge")
    val badge: UserBadge? = null,

    /** The user's subscription details. */
    @Json(name = "subscription")
    val subscription: Subscription? = null,

)
