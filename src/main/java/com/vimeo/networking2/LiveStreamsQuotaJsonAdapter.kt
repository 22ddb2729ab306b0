/*
 * Maps LiveStreamsQuota to and from a JSON object with maximum and remaining keys, both handled as
 * nullable Int through one shared adapter. Parsing marks each key seen in a bit mask. A full mask
 * calls the ordinary constructor, while any gap routes through the defaults constructor found by
 * reflection and kept in constructorRef.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LiveStreamsQuotaJsonAdapter(moshi: Moshi) : JsonAdapter<LiveStreamsQuota>() {
    private val options: JsonReader.Options = JsonReader.Options.of("maximum", "remaining")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maximum")

    @Volatile
    private var constructorRef: Constructor<LiveStreamsQuota>? = null

    /**
     * Capacity 38 is exactly the text's length: 21 for the prefix, 16 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("LiveStreamsQuota").append(')')
        }

    override fun fromJson(reader: JsonReader): LiveStreamsQuota {
        var maximum: Int? = null
        var remaining: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    maximum = integerAdapter.fromJson(reader)
                    // Clearing bit 0 records that maximum arrived, and an explicit null still
                    // counts as arrived.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    remaining = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with the two low bits cleared. If only maximum arrives, mask0 is
        // 0xfffffffe and the else branch runs, so remaining takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return LiveStreamsQuota(
                maximum = maximum,
                remaining = remaining
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LiveStreamsQuota> =
                this.constructorRef ?:
                LiveStreamsQuota::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                maximum,
                remaining,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LiveStreamsQuota?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always emitted in this order, whatever their values.
        writer.beginObject()
        writer.name("maximum")
        integerAdapter.toJson(writer, value.maximum)
        writer.name("remaining")
        integerAdapter.toJson(writer, value.remaining)
        writer.endObject()
    }
}
