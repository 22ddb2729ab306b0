/*
 * Converts ChatSessionDataAttributes to and from JSON objects with Moshi, using the single key
 * lockedAt. fromJson walks the object's names, hands the lockedAt value to a nested adapter that
 * the Moshi instance supplies at construction, and skips every other key. toJson writes that same
 * key back through the same nested adapter.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatSessionDataAttributesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSessionDataAttributes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("lockedAt")

    private val nullableChatSessionDataLockedAtAdapter:
            JsonAdapter<ChatSessionDataLockedAt?> = moshi.adapter(ChatSessionDataLockedAt::class.java, emptySet(), "lockedAt")

    /**
     * The capacity of 47 is the 21 characters of "GeneratedJsonAdapter(", plus the 25 of the class
     * name, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ChatSessionDataAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): ChatSessionDataAttributes {
        var lockedAt: ChatSessionDataLockedAt? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for lockedAt and -1 for any other key. A repeated lockedAt
            // replaces the earlier value, and a missing one leaves it null.
            when (reader.selectName(options)) {
                0 -> lockedAt = nullableChatSessionDataLockedAtAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatSessionDataAttributes(
            lockedAt = lockedAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChatSessionDataAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lockedAt")
        nullableChatSessionDataLockedAtAdapter.toJson(writer, value_.lockedAt)
        writer.endObject()
    }
}
