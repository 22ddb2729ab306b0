/*
 * Reads and writes Periodic as a JSON object of six keys, reusing one adapter per value type: Long
 * for free, max and used, String for period and unit, and Date for reset_date. fromJson clears one
 * bit in a mask for each key it finds. Unless all six were found, it builds the object through
 * Kotlin's default-argument constructor, looked up by reflection once and cached in a volatile
 * field. toJson writes every key in the same order as options.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class PeriodicJsonAdapter(moshi: Moshi) : JsonAdapter<Periodic>() {
    /**
     * The position of each key is both the index selectName returns and the mask bit it clears:
     * free is bit 0 (0xfffffffe) and used is bit 5 (0xffffffdf).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("free", "max", "period", "reset_date", "unit", "used")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "free")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "period")

    /**
     * Looked up when this adapter is built, so the Moshi passed in must already be able to supply
     * a Date adapter.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "resetDate")

    @Volatile
    private var constructorRef: Constructor<Periodic>? = null

    override fun fromJson(reader: JsonReader): Periodic? {
        var free: Long? = null
        var max: Long? = null
        var period: String? = null
        var resetDate: Date? = null
        var unit: String? = null
        var used: Long? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    free = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    max = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    period = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    resetDate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    unit = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    used = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every key appeared. For a body
        // with only unit and used, mask0 is 0xffffffcf, and the first four parameters fall back to
        // their defaults, which Periodic declares as null.
        if (mask0 == 0xffffffc0.toInt()) {
            return Periodic(free, max, period, resetDate, unit, used)
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the presence mask
            var localConstructor: Constructor<Periodic>? = this.constructorRef
            // Two threads may both find constructorRef empty and each look up and store the
            // constructor; both obtain the same constructor, so either stored value serves later
            // calls.
            val resolvedConstructor =
                if (localConstructor == null) {
                    val periodicClass = Periodic::class.java
                    var newConstructor = periodicClass.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, Date::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = newConstructor
                    newConstructor
                } else {
                    localConstructor
                }
            // The trailing null fills the marker parameter; only the mask decides which defaults
            // apply.
            return resolvedConstructor.newInstance(free, max, period, resetDate, unit, used, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Periodic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("free")
            this.longAdapter.toJson(writer, value_.free)
            writer.name("max")
            this.longAdapter.toJson(writer, value_.max)
            writer.name("period")
            this.stringAdapter.toJson(writer, value_.period)
            writer.name("reset_date")
            this.dateAdapter.toJson(writer, value_.resetDate)
            writer.name("unit")
            this.stringAdapter.toJson(writer, value_.unit)
            writer.name("used")
            this.longAdapter.toJson(writer, value_.used)
            writer.endObject()
        }
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(30)
        sb.append("GeneratedJsonAdapter("); sb.append("Periodic"); sb.append(')')
        return sb.toString()
    }
}
