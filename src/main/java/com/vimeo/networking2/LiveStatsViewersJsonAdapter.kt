/*
 * Converts LiveStatsViewers to and from a JSON object keyed current and peak, reading and writing
 * both through one nullable Long adapter. fromJson records in a bit mask which keys it met, and
 * uses that mask to pick the plain constructor or a cached reflective defaults constructor. toJson
 * writes both keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LiveStatsViewersJsonAdapter(moshi: Moshi) : JsonAdapter<LiveStatsViewers>() {
    /**
     * Positions here are what selectName returns, so indexes 0 and 1 must match the when branches
     * and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current", "peak")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "current")

    @Volatile
    private var constructorRef: Constructor<LiveStatsViewers>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("LiveStatsViewers").append(')')
        }

    override fun fromJson(reader: JsonReader): LiveStatsViewers {
        var current: Long? = null
        var peak: Long? = null
        // All bits start set, and each key read clears its bit, even when its value is null.
        // Reading only current gives 0xfffffffe, which leaves bit 1 set for peak.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    current = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    peak = longAdapter.fromJson(reader)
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
        // This is -1 with bits 0 and 1 cleared, meaning both keys were present.
        if (mask0 == 0xfffffffc.toInt()) {
            return LiveStatsViewers(
                current = current,
                peak = peak
            )
        } else {
            // Kotlin's defaults constructor takes the values, the mask and a marker, and each set
            // mask bit makes that parameter take its declared default. The lookup is stored in
            // constructorRef after the first partial object.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LiveStatsViewers> =
                this.constructorRef ?:
                LiveStatsViewers::class.java.getDeclaredConstructor(
                    java.lang.Long::class.javaObjectType, java.lang.Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                current,
                peak,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LiveStatsViewers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current")
        longAdapter.toJson(writer, value.current)
        writer.name("peak")
        longAdapter.toJson(writer, value.peak)
        writer.endObject()
    }
}
