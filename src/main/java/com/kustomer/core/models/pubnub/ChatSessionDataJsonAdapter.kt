/*
 * Converts ChatSessionData to and from JSON objects with the keys id, attributes and
 * relationships. Three nested adapters come from the Moshi instance at construction, one for each
 * field. fromJson reads the keys in any order into locals and skips unknown names, then builds the
 * record. toJson writes the three keys in fixed order.
 */
package com.kustomer.core.models.pubnub

import com.kustomer.core.models.KusRelationships
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatSessionDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSessionData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "attributes", "relationships")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Because the type is Any, attributes are decoded by Moshi's object adapter into maps, lists,
     * strings, doubles or booleans, not into ChatSessionDataAttributes.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "attributes")

    private val nullableKusRelationshipsAdapter:
            JsonAdapter<KusRelationships?> = moshi.adapter(KusRelationships::class.java, emptySet(), "relationships")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChatSessionData").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatSessionData {
        var id: String? = null
        var attributes: Any? = null
        var relationships: KusRelationships? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> attributes = nullableAnyAdapter.fromJson(reader)
                2 -> relationships = nullableKusRelationshipsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so the caller's reader resumes just after this
        // object.
        reader.endObject()
        return ChatSessionData(
            id = id,
            attributes = attributes,
            relationships = relationships
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatSessionData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written even when a field is null. Whether a null value's name
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("attributes")
        nullableAnyAdapter.toJson(writer, value_.attributes)
        writer.name("relationships")
        nullableKusRelationshipsAdapter.toJson(writer, value_.relationships)
        writer.endObject()
    }
}
