/*
 * Converts a UserList to and from a JSON object with six known keys, passing each value to a Moshi
 * adapter for its type. fromJson accepts keys in any order and skips unknown ones. It records
 * which known keys it saw in a bitmask, and that mask decides whether the plain constructor or the
 * Kotlin defaults constructor builds the result. toJson writes all six keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserListJsonAdapter(moshi: Moshi) : JsonAdapter<UserList>() {
    /**
     * Key order fixes the indices that selectName returns, from total at 0 to filtered_total at 5,
     * and the when branches in fromJson depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "per_page",
            "paging", "data", "filtered_total")

    /**
     * One adapter serves all four integer keys; the boxed Int type lets a JSON null come back as
     * null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "total")

    private val pagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java, emptySet(),
            "paging")

    private val dataAdapter: JsonAdapter<List<User>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(),
            "data")

    /**
     * Looked up on the first read that misses a key and reused afterwards; Volatile makes the
     * stored value visible across threads.
     */
    @Volatile
    private var constructor: Constructor<UserList>? = null

    override fun fromJson(reader: JsonReader): UserList {
        var total: Int? = null
        var page: Int? = null
        var perPage: Int? = null
        var paging: Paging? = null
        var data: List<User>? = null
        var filteredTotal: Int? = null
        // Starts with every bit set, and each key read clears its own bit, so a set bit marks a
        // missing key. A key present with a null value still clears its bit and keeps that null.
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
                    page = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    perPage = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    paging = pagingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    filteredTotal = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // This value means all six low bits were cleared, so every key was seen. With only total
        // and data present, mask0 is 0xffffffee and the defaults path runs.
        if (mask0 == 0xffffffc0.toInt()) {
            return UserList(total, page, perPage, paging, data, filteredTotal)
        } else {
            val localConstructor: Constructor<UserList> = this.constructor ?:
                    UserList::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Paging::class.java,
                    List::class.java, Int::class.javaObjectType, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            // The mask tells the defaults constructor which parameters take their declared
            // defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    total,
                    page,
                    perPage,
                    paging,
                    data,
                    filteredTotal,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("per_page")
        intAdapter.toJson(writer, value_.perPage)
        writer.name("paging")
        pagingAdapter.toJson(writer, value_.paging)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("filtered_total")
        intAdapter.toJson(writer, value_.filteredTotal)
        writer.endObject()
    }

    /**
     * Capacity 30 matches the length of the built string.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").
            append("UserList").append(')') }
}
