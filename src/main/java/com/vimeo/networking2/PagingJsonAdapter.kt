/*
 * Converts Paging objects to and from JSON objects with the keys next, previous, first and last,
 * each read and written through one shared string adapter. fromJson records in a bit mask which
 * keys it saw. When all four appear it calls the normal constructor; otherwise it calls Kotlin's
 * default-argument constructor, which is found by reflection once and kept in a volatile field for
 * later calls. toJson always writes all four keys in a fixed order, and toString names the
 * adapter.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagingJsonAdapter(moshi: Moshi) : JsonAdapter<Paging>() {
    /**
     * Key order fixes the indexes selectName returns (next is 0, last is 3), and the when branches
     * and mask bits depend on those indexes, so reordering keys here means reordering the branches
     * and bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next", "previous", "first", "last")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "next")

    @Volatile
    private var constructorRef: Constructor<Paging>? = null

    override fun fromJson(reader: JsonReader): Paging? {
        var next: String? = null
        var previous: String? = null
        var first: String? = null
        var last: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit, so reading next gives
        // 0xfffffffe. A bit still set later tells the default-argument constructor to use that
        // parameter's default. A key seen with any value, even more than once, leaves its bit
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    next = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    previous = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    first = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    last = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff0.toInt()) {
            return Paging(next, previous, first, last)
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the presence mask
            val localConstructor: Constructor<Paging>? = this.constructorRef
            val resolvedConstructor =
                if (localConstructor == null) {
                    val pagingClass = Paging::class.java
                    var newConstructor = pagingClass.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    this.constructorRef = newConstructor
                    newConstructor
                } else {
                    localConstructor
                }
            return resolvedConstructor.newInstance(next, previous, first, last, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Paging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("next")
            this.stringAdapter.toJson(writer, value_.next)
            writer.name("previous")
            this.stringAdapter.toJson(writer, value_.previous)
            writer.name("first")
            this.stringAdapter.toJson(writer, value_.first)
            writer.name("last")
            this.stringAdapter.toJson(writer, value_.last)
            writer.endObject()
        }
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(28)
        sb.append("GeneratedJsonAdapter("); sb.append("Paging"); sb.append(')')
        return sb.toString()
    }
}
