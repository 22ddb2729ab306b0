/*
 * Converts RemoveVideoFromAlbum to and from a JSON object with a single string key, "uri". Moshi's
 * String adapter reads and writes the value, other keys are skipped, and a null or absent "uri"
 * makes the read fail.
 */
package com.vimeo.networking2.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoveVideoFromAlbumJsonAdapter(moshi: Moshi) : JsonAdapter<RemoveVideoFromAlbum>() {
    private val options = JsonReader.Options.of("uri")
    /**
     * This is the only delegate, used for both reading and writing the uri value.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uri")

    override fun fromJson(reader: JsonReader): RemoveVideoFromAlbum {
        var uri: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "uri" appears more than once, the last value wins. A null value throws
                    // immediately instead of being kept.
                    uri = stringAdapter.fromJson(reader)
                    if (uri == null) {
                        val name = "uri"
                        throw Util.unexpectedNull(name, name, reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // uri is still null here only when the key was absent, because an explicit null already
        // threw.
        return RemoveVideoFromAlbum(
            uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoveVideoFromAlbum?) {
        // Null input is rejected instead of written; use nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is 21 characters for "GeneratedJsonAdapter(", 20 for
        // "RemoveVideoFromAlbum" and 1 for ')'.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("RemoveVideoFromAlbum").append(')')
        }
    }
}
