/*
 * Converts a UserSegmentSurveyList to and from a JSON object with the keys total, data and
 * filtered_total, and skips unknown keys. Like the UserList adapter, fromJson builds a bitmask of
 * the keys it saw and uses it to choose between the primary constructor and the reflective
 * defaults constructor. toJson writes all three keys in that order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserSegmentSurveyListJsonAdapter(moshi: Moshi) : JsonAdapter<UserSegmentSurveyList>() {
    /**
     * selectName returns indices 0, 1 and 2 in this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "data",
            "filtered_total")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "total")

    private val dataAdapter: JsonAdapter<List<UserSegmentSurvey>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserSegmentSurvey::class.java),
            emptySet(), "data")

    @Volatile
    private var constructor: Constructor<UserSegmentSurveyList>? = null

    override fun fromJson(reader: JsonReader): UserSegmentSurveyList {
        var total: Int? = null
        var data: List<UserSegmentSurvey>? = null
        var filteredTotal: Int? = null
        // Bits 0x1, 0x2 and 0x4 track total, data and filtered_total; a bit still set after the
        // loop means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    filteredTotal = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffff8 only when all three keys appeared. If only data appears, mask0
        // is 0xfffffffd, and the defaults constructor sets total and filteredTotal to their
        // declared default of null.
        if (mask0 == 0xfffffff8.toInt()) {
            return UserSegmentSurveyList(total, data, filteredTotal)
        } else {
            // Found by reflection on first need and cached; its parameters are the three fields,
            // then the Int mask, then the marker type.
            val localConstructor: Constructor<UserSegmentSurveyList> = this.constructor ?:
                    UserSegmentSurveyList::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    List::class.java, Int::class.javaObjectType, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            return localConstructor.newInstance(
                    total,
                    data,
                    filteredTotal,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws on null; wrapping the adapter with nullSafe handles null before this point.
     */
    override fun toJson(writer: JsonWriter, value_: UserSegmentSurveyList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("filtered_total")
        intAdapter.toJson(writer, value_.filteredTotal)
        writer.endObject()
    }

    /**
     * Capacity 43 matches the length of the built string.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").
            append("UserSegmentSurveyList").append(')') }
}
