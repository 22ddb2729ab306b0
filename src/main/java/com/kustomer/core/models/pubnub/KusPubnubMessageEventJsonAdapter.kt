/*
 * Converts KusPubnubMessageEvent to and from JSON objects with the keys name and eventType. Both
 * keys are decoded and encoded by one nested adapter for KusPubnubMessageEventType, built once
 * from the Moshi instance. fromJson fills two locals in whatever order the keys arrive, skips
 * other keys, and then builds the event. toJson writes both keys in a fixed order.
 */
package com.kustomer.core.models.pubnub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KusPubnubMessageEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusPubnubMessageEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "eventType")

    /**
     * One adapter serves both keys because both fields have the type KusPubnubMessageEventType.
     */
    private val nullableKusPubnubMessageEventTypeAdapter:
            JsonAdapter<KusPubnubMessageEventType?> = moshi.adapter(KusPubnubMessageEventType::class.java, emptySet(), "name")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("KusPubnubMessageEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): KusPubnubMessageEvent {
        var name: KusPubnubMessageEventType? = null
        var eventType: KusPubnubMessageEventType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableKusPubnubMessageEventTypeAdapter.fromJson(reader)
                // For input with only {"eventType": X}, name stays null and eventType is read from
                // X. Any unrecognized key goes to the -1 branch.
                1 -> eventType = nullableKusPubnubMessageEventTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusPubnubMessageEvent(
            name = name,
            eventType = eventType
        )
    }

    override fun toJson(writer: JsonWriter, value_: KusPubnubMessageEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always lists name before eventType, whatever order the input used.
        writer.beginObject()
        writer.name("name")
        nullableKusPubnubMessageEventTypeAdapter.toJson(writer, value_.name)
        writer.name("eventType")
        nullableKusPubnubMessageEventTypeAdapter.toJson(writer, value_.eventType)
        writer.endObject()
    }
}
