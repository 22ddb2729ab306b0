/*
 * Converts GrantFolderPermissionForUser to and from a JSON object holding one required "uri"
 * string. fromJson reads the object, hands the value to a String adapter from the given Moshi,
 * skips unknown keys, and rejects a null or missing uri before calling the constructor. toJson
 * writes that single key back.
 */
package com.vimeo.networking2.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GrantFolderPermissionForUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GrantFolderPermissionForUser>() {
    /**
     * Index 0 is the only handled branch in fromJson; any other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri")

    private val uriAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(),
        "uri")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GrantFolderPermissionForUser)"
    }

    override fun fromJson(reader: JsonReader): GrantFolderPermissionForUser {
        var uri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // uri
                    uri = uriAdapter.fromJson(reader)
                    // An explicit JSON null fails here, separately from a missing key.
                    if (uri == null) {
                        throw Util.unexpectedNull("uri", "uri", reader)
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
        // A missing key fails after the loop. If "uri" appears more than once, the last value
        // wins.
        if (uri == null) {
            throw Util.missingProperty("uri", "uri", reader)
        }
        // uri is non-null here, so no default-argument constructor or mask is needed.
        return GrantFolderPermissionForUser(uri)
    }

    /**
     * A null value throws rather than writing JSON null; wrapping with nullSafe() allows nulls.
     */
    override fun toJson(writer: JsonWriter, value_: GrantFolderPermissionForUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        uriAdapter.toJson(writer, value_.uri)
        writer.endObject()
    }
}
