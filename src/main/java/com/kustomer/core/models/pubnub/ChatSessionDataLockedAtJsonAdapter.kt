/*
 * Converts ChatSessionDataLockedAt to and from JSON objects with the single key op. The string is
 * read and written by a nested String adapter taken from the Moshi instance. Unknown keys are
 * skipped, and a missing op leaves the field null.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi loads this class by reflection, using the generateAdapter flag on ChatSessionDataLockedAt
 * and the class-name convention, so direct references are not needed.
 */
@Suppress("unused")
class ChatSessionDataLockedAtJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSessionDataLockedAt>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("op")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "op")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChatSessionDataLockedAt").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatSessionDataLockedAt {
        var op: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> op = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSessionDataLockedAt(
            op = op
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatSessionDataLockedAt?) {
        // A null value is rejected before anything is written, which leaves the writer untouched.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("op")
        nullableStringAdapter.toJson(writer, value_.op)
        writer.endObject()
    }
}
