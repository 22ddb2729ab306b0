/*
 * Converts ChatSessionDataChanges to and from JSON objects with the keys attributes and
 * relationships. Each key has its own nested adapter, built once from the Moshi instance. fromJson
 * fills two locals in whatever order the keys arrive, skips unknown keys, and builds the result
 * only after the closing brace. toJson writes both keys in a fixed order.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatSessionDataChangesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSessionDataChanges>() {
    /**
     * The order of the options sets the indexes matched in fromJson: attributes is 0 and
     * relationships is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "relationships")

    private val nullableChatSessionDataAttributesAdapter:
            JsonAdapter<ChatSessionDataAttributes?> = moshi.adapter(ChatSessionDataAttributes::class.java, emptySet(), "attributes")

    private val nullableSessionUpdateRelationshipsAdapter:
            JsonAdapter<SessionUpdateRelationships?> = moshi.adapter(SessionUpdateRelationships::class.java, emptySet(), "relationships")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChatSessionDataChanges").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatSessionDataChanges {
        var attributes: ChatSessionDataAttributes? = null
        var relationships: SessionUpdateRelationships? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is absent leaves its field null, and a duplicate key replaces the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> attributes = nullableChatSessionDataAttributesAdapter.fromJson(reader)
                1 -> relationships = nullableSessionUpdateRelationshipsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name. If the value were left
                    // unread, the next selectName call would land on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSessionDataChanges(
            attributes = attributes,
            relationships = relationships
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatSessionDataChanges?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableChatSessionDataAttributesAdapter.toJson(writer, value_.attributes)
        writer.name("relationships")
        nullableSessionUpdateRelationshipsAdapter.toJson(writer, value_.relationships)
        writer.endObject()
    }
}
