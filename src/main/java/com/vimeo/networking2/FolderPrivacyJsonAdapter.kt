/*
 * Converts FolderPrivacy to and from a one-key JSON object with Moshi, reading view into
 * viewPrivacy and writing it back. With a single property, the bitmask only records whether view
 * appeared, which decides between the plain constructor and the cached reflective one.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FolderPrivacyJsonAdapter(moshi: Moshi) : JsonAdapter<FolderPrivacy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("view")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "viewPrivacy")

    @Volatile
    private var constructorRef: Constructor<FolderPrivacy>? = null

    override fun fromJson(reader: JsonReader): FolderPrivacy {
        reader.beginObject()
        var viewPrivacy: String? = null
        // Only bit 0 is used. Reading view clears it, giving 0xfffffffe; without view, mask0 stays
        // at -1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Every key other than view is discarded together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    viewPrivacy = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A match means view was read, so the plain constructor takes it; otherwise the
        // default-argument constructor supplies the null default.
        return if (mask0 == 0xfffffffe.toInt()) {
            FolderPrivacy(
                    viewPrivacy = viewPrivacy
            )
        } else {
            // Looked up once and cached in constructorRef; the parameters are the String, the Int
            // mask and the marker, in that order.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FolderPrivacy> = this.constructorRef ?: FolderPrivacy::class.java
                    .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    viewPrivacy,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FolderPrivacy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("view")
        stringAdapter.toJson(writer, value_.viewPrivacy)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 for the prefix, 13 for FolderPrivacy and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FolderPrivacy").append(')')
    }
}
