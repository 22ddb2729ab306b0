/*
 * Holds three nullable live time limits: a per-event maximum, and a monthly maximum with its
 * remainder.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveTime(
        @Json(name = "event_maximum")
        val eventMaximum: Long? = null,
        @Json(name = "monthly_maximum")
        val monthlyMaximum: Long? = null,
        @Json(name = "monthly_remaining")
        val monthlyRemaining: Long? = null
)
