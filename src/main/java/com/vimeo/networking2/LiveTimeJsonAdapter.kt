/*
 * Reads and writes LiveTime as a JSON object with event_maximum, monthly_maximum and
 * monthly_remaining, all going through a single nullable Long adapter. fromJson collects the
 * values and a three-bit presence mask. When every key appeared it calls the constructor directly;
 * otherwise it hands the values plus the mask to the reflective defaults constructor, which is
 * cached in constructorRef after first use. toJson emits all three keys in the same order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LiveTimeJsonAdapter(moshi: Moshi) : JsonAdapter<LiveTime>() {
    /**
     * Index order here fixes which mask bit each key clears: event_maximum clears bit 0,
     * monthly_maximum bit 1 and monthly_remaining bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_maximum", "monthly_maximum",
            "monthly_remaining")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "eventMaximum")

    /**
     * Volatile, so a constructor stored by one thread is seen by others. Two threads may both look
     * it up, and each stores one.
     */
    @Volatile
    private var constructorRef: Constructor<LiveTime>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("LiveTime").append(')')
        }

    override fun fromJson(reader: JsonReader): LiveTime {
        var eventMaximum: Long? = null
        var monthlyMaximum: Long? = null
        var monthlyRemaining: Long? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventMaximum = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    monthlyMaximum = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    monthlyRemaining = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. JSON with only monthly_remaining leaves mask0
        // at 0xfffffffb, so bits 0 and 1 send the first two parameters to their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            return LiveTime(
                eventMaximum = eventMaximum,
                monthlyMaximum = monthlyMaximum,
                monthlyRemaining = monthlyRemaining
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LiveTime> =
                this.constructorRef ?:
                LiveTime::class.java.getDeclaredConstructor(
                    java.lang.Long::class.javaObjectType, java.lang.Long::class.javaObjectType,
                    java.lang.Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter that sets this constructor's signature
            // apart.
            return localConstructor.newInstance(
                eventMaximum,
                monthlyMaximum,
                monthlyRemaining,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LiveTime?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_maximum")
        longAdapter.toJson(writer, value.eventMaximum)
        writer.name("monthly_maximum")
        longAdapter.toJson(writer, value.monthlyMaximum)
        writer.name("monthly_remaining")
        longAdapter.toJson(writer, value.monthlyRemaining)
        writer.endObject()
    }
}
