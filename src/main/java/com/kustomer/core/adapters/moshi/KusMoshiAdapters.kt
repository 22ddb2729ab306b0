/*
 * Moshi adapters that convert qualified JSON strings to Kotlin values and back: ISO-8601 instants
 * become epoch milliseconds, and a preview string becomes a TextPreview. Moshi picks each method
 * by the qualifier annotation on its return type or parameter, so only fields marked with that
 * qualifier use it.
 */
package com.kustomer.core.adapters.moshi

import com.kustomer.core.models.chat.KusConversationPreview
import com.kustomer.core.models.chat.TextPreview
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant

/** Reads and writes the API's ISO-8601 dates as epoch milliseconds. */
internal object KusDateAdapter {
    /**
     * A string that Instant.parse rejects throws DateTimeParseException, which fails the whole
     * read.
     */
    @FromJson
    @KusDate
    fun fromJson(value: String): Long = Instant.parse(value).toEpochMilli()

    /**
     * Instant.toString always writes UTC with a Z suffix, so any offset in the input is not kept
     * on a round trip.
     */
    @ToJson
    fun toJson(@KusDate value: Long): String = Instant.ofEpochMilli(value).toString()
}

internal object KusOptionalDateAdapter {
    /**
     * Null, empty or blank strings become null instead of failing, but a non-blank malformed
     * string still throws.
     */
    @FromJson
    @KusOptionalDate
    fun fromJson(value: String?): Long? = value?.takeIf { it.isNotBlank() }?.let { Instant.parse(it).toEpochMilli() }

    /**
     * Null is written as JSON null.
     */
    @ToJson
    fun toJson(@KusOptionalDate value: Long?): String? = value?.let { Instant.ofEpochMilli(it).toString() }
}

/** A conversation's preview, sent as its last message text. */
internal object KusConvoPreviewAdapter {
    /**
     * Any non-null string, even an empty one, becomes a TextPreview.
     */
    @FromJson
    @KusConvoPreview
    fun fromJson(value: String?): KusConversationPreview? = value?.let { TextPreview(it) }

    /**
     * Only a TextPreview is written. An AttachmentPreview becomes null, so it does not survive a
     * write followed by a read.
     */
    @ToJson
    fun toJson(@KusConvoPreview value: KusConversationPreview?): String? = (value as? TextPreview)?.text
}
