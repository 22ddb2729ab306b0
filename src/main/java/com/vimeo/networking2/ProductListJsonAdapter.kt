/*
 * Maps ProductList to and from a JSON page of products. total, page, per_page and filtered_total
 * go through one shared Int adapter, paging goes through the Paging adapter, and data goes through
 * a List<Product> adapter that Moshi resolves from the element type. fromJson marks in a bitmask
 * which of the six keys arrived, then calls either the regular constructor or the reflective
 * defaults constructor cached in constructorRef. toJson writes every property back under its JSON
 * name.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductListJsonAdapter(moshi: Moshi) : JsonAdapter<ProductList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "per_page", "paging",
        "data", "filtered_total")
    /**
     * The boxed Int type is requested so that the adapter's type matches the nullable Int?
     * properties it serves.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "total")
    private val pagingAdapter: JsonAdapter<Paging?> = moshi.adapter(Paging::class.java, emptySet(),
        "paging")
    /**
     * The element type is passed as a parameterized type, because List::class.java alone carries
     * no element type.
     */
    private val productListAdapter: JsonAdapter<List<Product>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ProductList>? = null

    override fun fromJson(reader: JsonReader): ProductList? {
        var total: Int? = null
        var page: Int? = null
        var perPage: Int? = null
        var paging: Paging? = null
        var data: List<Product>? = null
        var filteredTotal: Int? = null
        // Each of bits 0 to 5 flags one property, in options order, as not yet read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    page = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    perPage = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    paging = pagingAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    data = productListAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    filteredTotal = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -64 means bits 0 to 5 are all cleared. Since every ProductList default is
        // null, a missing key yields null on either path, and the mask only decides which
        // constructor runs.
        if (mask0 == -64) {
            return ProductList(
                total,
                page,
                perPage,
                paging,
                data,
                filteredTotal
            )
        } else {
            // The parameter list mirrors the defaults constructor: the six property types, with
            // List erased to its raw class, then the primitive int mask and the marker.
            val localConstructor: Constructor<ProductList> = this.constructorRef ?:
            ProductList::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Paging::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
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

    override fun toJson(writer: JsonWriter, value: ProductList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        integerAdapter.toJson(writer, value.total)
        writer.name("page")
        integerAdapter.toJson(writer, value.page)
        writer.name("per_page")
        integerAdapter.toJson(writer, value.perPage)
        writer.name("paging")
        pagingAdapter.toJson(writer, value.paging)
        writer.name("data")
        productListAdapter.toJson(writer, value.data)
        writer.name("filtered_total")
        integerAdapter.toJson(writer, value.filteredTotal)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 characters of prefix, 11 for ProductList and the closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ProductList").append(')')
        }
    }
}
