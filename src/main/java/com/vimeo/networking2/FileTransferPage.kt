package com.vimeo.networking2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* The [FileTransferPage] model object.
*/
@JsonClass(generateAdapter = true)
data class FileTransferPage(

    /**
     * The [link] value of [FileTransferPage].
     */
    @Json(name = "link") val link: String? = null

)
