/*
 * Converts a FolderList to and from a JSON object with Moshi. Reading records each key seen in a
 * bitmask. If all six keys appeared it calls the plain constructor; otherwise a default-argument
 * constructor, found by reflection and cached after first use, fills the missing ones with null.
 * Writing emits all six keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FolderListJsonAdapter(moshi: Moshi) : JsonAdapter<FolderList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "per_page",
            "paging", "data", "filtered_total")

    /**
     * The boxed Int type lets JSON null through; this one adapter handles total, page, per_page
     * and filtered_total.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "total")

    private val pagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java, emptySet(),
            "paging")

    /**
     * Built from the List<Folder> type, so each array element is read and written through Moshi's
     * adapter for Folder.
     */
    private val foldersAdapter: JsonAdapter<List<Folder>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Folder::class.java), emptySet(),
            "data")

    @Volatile
    private var constructorRef: Constructor<FolderList>? = null

    override fun fromJson(reader: JsonReader): FolderList {
        reader.beginObject()
        var total: Int? = null
        var page: Int? = null
        var perPage: Int? = null
        var paging: Paging? = null
        var data: List<Folder>? = null
        var filteredTotal: Int? = null
        // Bits 0 to 5 track the six keys in options order; a bit still set means that parameter
        // takes its default of null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    page = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    perPage = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    paging = pagingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    data = foldersAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    filteredTotal = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits clear, meaning all six keys were read. Example: JSON
        // with only total and data gives -1 and 0xfffffffe and 0xffffffef = 0xffffffee. The
        // reflective path then runs, and page, perPage, paging and filteredTotal get their null
        // defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            FolderList(
                    total = total,
                    page = page,
                    perPage = perPage,
                    paging = paging,
                    data = data,
                    filteredTotal = filteredTotal
            )
        } else {
            // The six property types in constructor order, then the Int mask and the marker; List
            // is raw because of erasure. This list must stay in step with FolderList's parameters,
            // or the lookup throws at runtime.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FolderList> = this.constructorRef ?: FolderList::class.java
                    .getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Paging::class.java, List::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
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

    /**
     * A null FolderList throws; each key is written even when its property is null, subject to the
     * writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: FolderList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
        foldersAdapter.toJson(writer, value_.data)
        writer.name("filtered_total")
        intAdapter.toJson(writer, value_.filteredTotal)
        writer.endObject()
    }

    /**
     * 32 is the exact result length: 21 for the prefix, 10 for FolderList and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FolderList").append(')')
    }
}
