/*
 * Converts LiveEventEmbedProperties to and from JSON with Moshi, using the same scheme as the
 * embed adapter on three keys. fromJson reads width, height and source_url and tracks seen keys in
 * a three-bit mask. It calls the constructor directly when all three keys appear, and otherwise
 * calls the cached reflective default-arguments constructor. toJson writes the three keys in
 * order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class LiveEventEmbedPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<LiveEventEmbedProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "width",
            "height",
            "source_url")

    /**
     * Boxed Long type, so width and height may be null; this one adapter serves both keys.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "width")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "sourceUri")

    @Volatile
    private var constructorRef: Constructor<LiveEventEmbedProperties>? = null

    override fun fromJson(reader: JsonReader): LiveEventEmbedProperties {
        var width: Long? = null
        var height: Long? = null
        var sourceUri: String? = null
        // All bits start set; bits 0, 1 and 2 are cleared as width, height and source_url are
        // read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    width = longAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    height = longAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    sourceUri = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means bits 0 to 2 are all cleared. For example, an object with only width
        // leaves mask at 0xFFFFFFFE, so height and sourceUri take their constructor defaults via
        // the reflective path.
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters present, directly invoking constructor
            return LiveEventEmbedProperties(
                    width = width,
                    height = height,
                    sourceUri = sourceUri)
        }
        val localConstructor: Constructor<LiveEventEmbedProperties>? = constructorRef
        return if (localConstructor == null) {
            // Two boxed Longs, a String, the int mask and the marker form the synthetic
            // default-arguments constructor signature, which must track the data class's
            // parameters.
            val newConstructor = LiveEventEmbedProperties::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = newConstructor
            newConstructor
        } else {
            // Reuse the existing constructor
            localConstructor
        }.newInstance(width, height, sourceUri, mask, null)
    }

    /**
     * Writes all three keys even when null; Moshi's JsonWriter drops null members unless
     * serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: LiveEventEmbedProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        longAdapter.toJson(writer, value_.width)
        writer.name("height")
        longAdapter.toJson(writer, value_.height)
        writer.name("source_url")
        stringAdapter.toJson(writer, value_.sourceUri)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length of GeneratedJsonAdapter(LiveEventEmbedProperties).
     */
    override fun toString(): String {
        return StringBuilder(46).append("GeneratedJsonAdapter(").append("LiveEventEmbedProperties")
                .append(')').toString()
    }
}
