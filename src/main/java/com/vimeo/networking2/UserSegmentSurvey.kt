/*
 * Holds one survey parsed from JSON: a resource key, uri, title, analytics id and its questions,
 * each nullable.
 */
package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserSegmentSurvey(
        @Json(name = "resource_key")
        val resourceKey: String? = null,
        @Json(name = "uri")
        val uri: String? = null,
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "analytics_id")
        val analyticsId: String? = null,
        @Json(name = "questions")
        val questions: List<SurveyQuestion>? = null
) : VimeoResponse.Resource {

    /**
     * The identifier is resourceKey, so it is null when resource_key is absent.
     */
    override val identifier: String? = resourceKey
}
