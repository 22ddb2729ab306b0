/*
 * Converts JSON objects with "action" and "resource_type" keys to and from VideoContext through
 * Moshi, using one String adapter for both values. fromJson records which keys appeared in a
 * bitmask. If either key is missing, it builds the object through Kotlin's synthetic defaults
 * constructor, which it looks up once and caches in constructorRef.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoContextJsonAdapter(moshi: Moshi) : JsonAdapter<VideoContext>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "resource_type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "videoAction")

    @Volatile
    private var constructorRef: Constructor<VideoContext>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VideoContext").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoContext {
        var videoAction: String? = null
        var resourceType: String? = null
        // Starts with every bit set, and each key read clears its bit: bit 0 for action and bit 1
        // for resource_type. A bit left set tells the defaults constructor to use that parameter's
        // default. A repeated key overwrites the variable and leaves its bit cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name that is not in options gives -1, so the name and its value are both
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    videoAction = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 0))
                }
                1 -> {
                    resourceType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 1))
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, so the plain constructor runs only when both
        // keys appeared, even if their values were null. If only "action" appears, mask0 is
        // 0xfffffffe and resourceType takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return VideoContext(
                    videoAction = videoAction,
                    resourceType = resourceType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: VideoContext::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The arguments follow the constructor's parameter order, then the mask and a null
            // marker. Reordering VideoContext's parameters needs the same change here.
            return localConstructor.newInstance(
                    videoAction, resourceType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoContext?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.videoAction)
        writer.name("resource_type")
        stringAdapter.toJson(writer, value_.resourceType)
        writer.endObject()
    }
}
