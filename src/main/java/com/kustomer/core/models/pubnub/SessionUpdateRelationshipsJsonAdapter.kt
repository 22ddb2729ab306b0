/*
 * Reads and writes SessionUpdateRelationships as a JSON object with the single key "customer". The
 * nested value is passed to Moshi's adapter for SessionUpdateObjectRelationship.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated adapter for [SessionUpdateRelationships]
 */
internal class SessionUpdateRelationshipsJsonAdapter(moshi: Moshi) : JsonAdapter<SessionUpdateRelationships>() {

    private val options: JsonReader.Options = JsonReader.Options.of("customer")

    /**
     * Resolved from the given Moshi instance at construction, so whatever adapter that instance
     * supplies for SessionUpdateObjectRelationship is used for the nested value.
     */
    private val nullableSessionUpdateObjectRelationshipAdapter: JsonAdapter<SessionUpdateObjectRelationship?> = moshi.adapter(SessionUpdateObjectRelationship::class.java, emptySet(), "customer")

    override fun toString(): String {
        return buildString(48) { append("GeneratedJsonAdapter(").append("SessionUpdateRelationships").append(')') }
    }

    override fun fromJson(reader: JsonReader): SessionUpdateRelationships {
        reader.beginObject()
        var customer: SessionUpdateObjectRelationship? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> customer = nullableSessionUpdateObjectRelationshipAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Every key other than "customer" is dropped. If "customer" is absent the
                    // result holds null, and if it repeats the last value is kept.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SessionUpdateRelationships(
            customer
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionUpdateRelationships?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null customer appears as JSON null or is left out, depending on the writer's
        // serializeNulls setting.
        writer.name("customer")
        nullableSessionUpdateObjectRelationshipAdapter.toJson(writer, value_.customer)
        writer.endObject()
    }
}
