/*
 * Converts FeedList objects to and from JSON for Moshi, using the same scheme as the FeedItem
 * adapter. fromJson records in a bit mask each of the six known keys it reads. It then calls the
 * primary constructor when all six appeared, and a cached reflective defaults constructor
 * otherwise. The data array is read through an adapter for List<FeedItem> requested from Moshi,
 * and toJson writes all six keys in options order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedList>() {
    /**
     * Indices 0 to 5 from selectName map to mask bits 0x01 through 0x20; "per_page" and
     * "filtered_total" are the JSON spellings of perPage and filteredTotal.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "per_page", "paging", "data",
            "filtered_total")

    /**
     * One adapter for boxed Integer is shared by the four Int? fields: total, page, perPage and
     * filteredTotal.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "total")

    private val pagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java, emptySet(),
            "paging")

    private val dataAdapter: JsonAdapter<List<FeedItem>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, FeedItem::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<FeedList>? = null

    override fun fromJson(reader: JsonReader): FeedList? {
        var total: Int? = null
        var page: Int? = null
        var perPage: Int? = null
        var paging: Paging? = null
        var data: List<FeedItem>? = null
        var filteredTotal: Int? = null
        // All bits are set at the start, and reads clear only bits 0 to 5. Example: JSON holding
        // just "data" gives -1 and not 0x10, which is -17.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = intAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    page = intAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    perPage = intAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    paging = pagingAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    filteredTotal = intAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is 0xFFFFFFC0, the value left when all six low bits are cleared, meaning every key
        // appeared. The -17 from the example goes to the reflective branch instead.
        return if (mask == -64) {
            FeedList(
                    total = total,
                    page = page,
                    perPage = perPage,
                    paging = paging,
                    data = data,
                    filteredTotal = filteredTotal
            )
        } else {
            // The six property types are followed by the int mask and the
            // DefaultConstructorMarker; the constructor is fetched once and kept in constructorRef
            // for later partial objects.
            val localConstructor = constructorRef ?: FeedList::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Paging::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set mask bits tell the constructor which parameters to take from their declared
            // defaults, which for -17 is every parameter except data. The trailing null fills the
            // marker slot.
            val `object` = localConstructor.newInstance(
                    total,
                    page,
                    perPage,
                    paging,
                    data,
                    filteredTotal,
                    mask,
                    null
            )
            `object`
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedList?) {
        // Null input throws instead of producing JSON null; callers that need JSON null use
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order. Unless the writer drops null values with their
        // names, reading this output back clears all six bits and takes the primary constructor.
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

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FeedList").append(')')
    }
}
