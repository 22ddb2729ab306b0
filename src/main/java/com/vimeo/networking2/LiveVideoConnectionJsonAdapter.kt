/*
 * Converts LiveVideoConnection to and from a JSON object with options, uri and status keys. A
 * list-of-strings adapter handles options, while one string adapter serves both uri and status.
 * fromJson gathers the fields and a presence mask, then builds the object through the plain
 * constructor if all three keys came, or through the reflectively found defaults constructor held
 * in constructorRef. toJson writes the keys back in that same order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LiveVideoConnectionJsonAdapter(moshi: Moshi) : JsonAdapter<LiveVideoConnection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options", "uri", "status")

    /**
     * Requested for the parameterized List<String> type, so list elements are read as strings
     * rather than through a raw List.
     */
    private val optionsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "options")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")

    @Volatile
    private var constructorRef: Constructor<LiveVideoConnection>? = null

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("LiveVideoConnection").append(')')
        }

    override fun fromJson(reader: JsonReader): LiveVideoConnection {
        var options: List<String>? = null
        var uri: String? = null
        var status: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // this.options names the field, because the local options variable declared above
            // shadows it.
            when (reader.selectName(this.options)) {
                0 -> {
                    options = optionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName then skipValue drops both halves of an unrecognized pair, so the
                    // next selectName starts at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff8.toInt()) {
            return LiveVideoConnection(
                options = options,
                uri = uri,
                status = status
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LiveVideoConnection> =
                this.constructorRef ?:
                LiveVideoConnection::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                options,
                uri,
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LiveVideoConnection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
