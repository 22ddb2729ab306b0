/*
 * Reads and writes KusPubnubSessionUpdateEventData JSON with Moshi's streaming reader and writer.
 * Each field is delegated to an adapter obtained from Moshi at construction. fromJson walks the
 * keys once against a fixed option list, and toJson writes the three keys back in a fixed order.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusPubnubSessionUpdateEventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusPubnubSessionUpdateEventData>() {
    /**
     * selectName returns the index in this list, so 0, 1 and 2 in fromJson mean after, before and
     * changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("after", "before", "changes")
    /**
     * One adapter serves both after and before, since both hold ChatSessionData.
     */
    private val nullableChatSessionDataAdapter: JsonAdapter<ChatSessionData?> =
        moshi.adapter(ChatSessionData::class.java, emptySet(), "after")
    private val nullableChatSessionDataChangesAdapter: JsonAdapter<ChatSessionDataChanges?> =
        moshi.adapter(ChatSessionDataChanges::class.java, emptySet(), "changes")

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("KusPubnubSessionUpdateEventData").append(')')
        }

    /**
     * Keys absent from the JSON leave their field null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): KusPubnubSessionUpdateEventData {
        var after: ChatSessionData? = null
        var before: ChatSessionData? = null
        var changes: ChatSessionDataChanges? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> after = nullableChatSessionDataAdapter.fromJson(reader)
                1 -> before = nullableChatSessionDataAdapter.fromJson(reader)
                2 -> changes = nullableChatSessionDataChangesAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusPubnubSessionUpdateEventData(
            after = after,
            before = before,
            changes = changes,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KusPubnubSessionUpdateEventData?,
    ) {
        // A null top-level value is rejected, while null fields are passed to the nullable
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("after")
        nullableChatSessionDataAdapter.toJson(writer, value_.after)
        writer.name("before")
        nullableChatSessionDataAdapter.toJson(writer, value_.before)
        writer.name("changes")
        nullableChatSessionDataChangesAdapter.toJson(writer, value_.changes)
        writer.endObject()
    }
}
