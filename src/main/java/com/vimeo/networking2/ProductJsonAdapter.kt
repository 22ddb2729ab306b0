/*
 * Reads and writes a Product as a JSON object with six keys, mapping snake_case names such as
 * billing_period and product_id to the matching properties. The five string properties share one
 * String adapter, and metadata uses an adapter for MetadataInteractions parameterized with
 * ProductInteractions. fromJson records each key it sees in a bitmask. It builds the object
 * directly when all six keys were present and through the reflective defaults constructor
 * otherwise; toJson writes all six keys back.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * The index that selectName returns follows this order, and the when branches in fromJson rely
     * on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("billing_period", "description",
        "metadata", "name", "product_id", "uri")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "billingPeriod")
    private val metadataAdapter: JsonAdapter<MetadataInteractions<ProductInteractions>> =
            moshi.adapter(Types.newParameterizedType(MetadataInteractions::class.java, ProductInteractions::class.java), emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    override fun fromJson(reader: JsonReader): Product? {
        var billingPeriod: String? = null
        var description: String? = null
        var metadata: MetadataInteractions<ProductInteractions>? = null
        var name: String? = null
        var productId: String? = null
        var uri: String? = null
        // Bits 0 to 5 stand for the six properties in options order; a set bit means that key has
        // not been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and clearing a bit that is already cleared
            // changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    billingPeriod = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    productId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all six bits are cleared, -1 with bits 0 to 5 removed is -64. If only name and uri
        // arrive, the mask is -1 & -9 & -33 = -41, so bits 0, 1, 2 and 4 stay set and those four
        // properties take their defaults.
        if (mask0 == -64) {
            return Product(
                billingPeriod,
                description,
                metadata,
                name,
                productId,
                uri
            )
        } else {
            // The lookup is cached in the volatile field; two threads racing here at worst both
            // look it up and store the same constructor.
            val localConstructor: Constructor<Product> = this.constructorRef ?:
            Product::class.java.getDeclaredConstructor(String::class.java, String::class.java, MetadataInteractions::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                billingPeriod,
                description,
                metadata,
                name,
                productId,
                uri,
                mask0,
                null
            )
        }
    }

    /**
     * A null input throws unless the adapter is wrapped with nullSafe, and the properties are
     * written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billing_period")
        stringAdapter.toJson(writer, value.billingPeriod)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Product").append(')')
        }
    }
}
