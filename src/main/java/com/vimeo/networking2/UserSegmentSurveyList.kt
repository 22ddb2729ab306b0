/*
 * Holds one page of user segment surveys with its totals; every field defaults to null, and Moshi
 * generates its JSON adapter.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserSegmentSurveyList(
        @Json(name = "total")
        val total: Int? = null,
        @Json(name = "data")
        val data: List<UserSegmentSurvey>? = null,
        @Json(name = "filtered_total")
        val filteredTotal: Int? = null
) : VimeoResponse.PagedList
