/*
 * Reads and writes KusPubnubSessionUpdateEvent JSON with Moshi's streaming API. The JSON key id
 * maps to conversationId, and data goes through a nested adapter resolved from Moshi. Unknown keys
 * are skipped when reading, and writing emits id then data.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusPubnubSessionUpdateEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusPubnubSessionUpdateEvent>() {
    /**
     * Index 0 is id and 1 is data in the when below, so the list order and those indices must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "conversationId")
    private val nullableKusPubnubSessionUpdateEventDataAdapter: JsonAdapter<KusPubnubSessionUpdateEventData?> =
        moshi.adapter(KusPubnubSessionUpdateEventData::class.java, emptySet(), "data")

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("KusPubnubSessionUpdateEvent").append(')')
        }

    /**
     * An object with neither key still parses, with both fields null; the last occurrence of a
     * repeated key wins.
     */
    override fun fromJson(reader: JsonReader): KusPubnubSessionUpdateEvent {
        var conversationId: String? = null
        var data: KusPubnubSessionUpdateEventData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> conversationId = nullableStringAdapter.fromJson(reader)
                1 -> data = nullableKusPubnubSessionUpdateEventDataAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusPubnubSessionUpdateEvent(
            conversationId = conversationId,
            data = data,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KusPubnubSessionUpdateEvent?,
    ) {
        // A null event cannot be written directly; the message points callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.conversationId)
        writer.name("data")
        nullableKusPubnubSessionUpdateEventDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
