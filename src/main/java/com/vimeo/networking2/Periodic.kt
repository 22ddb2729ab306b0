/*
 * Holds six optional values read from the JSON keys free, max, period, reset_date, unit and used;
 * each defaults to null when its key is missing.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Periodic(
    @Json(name = "free") val free: Long? = null,
    @Json(name = "max") val max: Long? = null,
    @Json(name = "period") val period: String? = null,
    @Json(name = "reset_date") val resetDate: Date? = null,
    @Json(name = "unit") val unit: String? = null,
    @Json(name = "used") val used: Long? = null
)
