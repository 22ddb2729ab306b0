/*
 * Converts SessionUpdateObjectRelationship to and from a JSON object with the keys "after" and
 * "before". One Moshi adapter for KusObjectRelationship serves both fields.
 */
package com.kustomer.core.models.pubnub

import com.kustomer.core.models.KusObjectRelationship
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated adapter for [SessionUpdateObjectRelationship]
 */
internal class SessionUpdateObjectRelationshipJsonAdapter(moshi: Moshi) : JsonAdapter<SessionUpdateObjectRelationship>() {

    /**
     * selectName returns the index in this list, so 0 means "after" and 1 means "before", which
     * the when branches in fromJson rely on; reordering these names would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("after", "before")

    /**
     * Both fields share this adapter because they have the same type; it is looked up from Moshi
     * once, at construction.
     */
    private val nullableKusObjectRelationshipAdapter: JsonAdapter<KusObjectRelationship?> = moshi.adapter(KusObjectRelationship::class.java, emptySet(), "after")

    override fun toString(): String {
        return buildString(53) { append("GeneratedJsonAdapter(").append("SessionUpdateObjectRelationship").append(')') }
    }

    override fun fromJson(reader: JsonReader): SessionUpdateObjectRelationship {
        reader.beginObject()
        var after: KusObjectRelationship? = null
        var before: KusObjectRelationship? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> after = nullableKusObjectRelationshipAdapter.fromJson(reader)
                1 -> before = nullableKusObjectRelationshipAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key. A
                    // key that is missing leaves its field null, and if a key appears twice the
                    // last value wins.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SessionUpdateObjectRelationship(
            after,
            before
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionUpdateObjectRelationship?) {
        if (value_ == null) {
            // The fields may be null, but the object itself may not: a null value throws here
            // instead of writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("after")
        nullableKusObjectRelationshipAdapter.toJson(writer, value_.after)
        writer.name("before")
        nullableKusObjectRelationshipAdapter.toJson(writer, value_.before)
        writer.endObject()
    }
}
