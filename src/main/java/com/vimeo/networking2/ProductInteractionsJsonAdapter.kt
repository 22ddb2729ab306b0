/*
 * Converts ProductInteractions to and from a JSON object whose only known key is "purchase", and
 * hands that value to the PurchaseInteraction adapter obtained from Moshi. fromJson records in a
 * bitmask whether the key appeared. It then calls either the plain constructor or the Kotlin
 * defaults constructor, which it looks up by reflection once and caches in constructorRef.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductInteractionsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInteractions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchase")
    private val purchaseAdapter: JsonAdapter<PurchaseInteraction> =
        moshi.adapter(PurchaseInteraction::class.java, emptySet(), "purchase")

    @Volatile
    private var constructorRef: Constructor<ProductInteractions>? = null

    override fun fromJson(reader: JsonReader): ProductInteractions? {
        var purchase: PurchaseInteraction? = null
        // Bit 0 set means purchase is still absent; reading the key clears it, so -1 & -2 = -2
        // marks it present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    purchase = purchaseAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields don't
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return ProductInteractions(
                purchase
            )
        } else {
            // Absent key: mask -1 tells the defaults constructor to use the declared default for
            // purchase, and the trailing null fills the marker parameter.
            val localConstructor: Constructor<ProductInteractions> = this.constructorRef ?:
            ProductInteractions::class.java.getDeclaredConstructor(PurchaseInteraction::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                purchase,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductInteractions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchase")
        purchaseAdapter.toJson(writer, value.purchase)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ProductInteractions").append(')')
        }
    }
}
