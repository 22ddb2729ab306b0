/*
 * Converts MetadataInteractions to and from JSON for one concrete type argument, which Moshi
 * passes in types. That type's adapter is looked up once in init and reused for every read and
 * write of the interactions key. Unknown keys are skipped. A missing key sends construction
 * through the reflective default-argument constructor, which is cached in constructorRef after the
 * first lookup.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class MetadataInteractionsJsonAdapter<Interactions_T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<MetadataInteractions<Interactions_T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("interactions")

    private val interactionsAdapter: JsonAdapter<Interactions_T?>

    init {
        // The single type parameter requires exactly one entry in types; a different count throws
        // IllegalArgumentException before any adapter lookup.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [Interactions_T], but received ${types.size}"
        }
        interactionsAdapter = moshi.adapter<Interactions_T?>(types[0], emptySet(), "interactions") as JsonAdapter<Interactions_T?>
    }

    @Volatile
    private var constructorRef: Constructor<MetadataInteractions<Interactions_T>>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MetadataInteractions").append(')')
    }

    override fun fromJson(reader: JsonReader): MetadataInteractions<Interactions_T> {
        var interactions: Interactions_T? = null
        // Starts with every bit set; reading interactions clears bit 0, even when the JSON value
        // is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // interactions
                    interactions = interactionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // If interactions was read, mask0 is 0xfffffffe and the plain constructor is used. If the
        // key was absent, mask0 stays -1, so the default constructor supplies the declared
        // default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // Non-generated constructor path
            MetadataInteractions<Interactions_T>(
                interactions = interactions
            )
        } else {
            // TODO optimize reflection
            val constructorRef = this.constructorRef ?:
                    (MetadataInteractions::class.java.getDeclaredConstructor(
                            Any::class.java,
                            kotlin.Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<MetadataInteractions<Interactions_T>>).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's order: the field as Object, the mask,
            // then null for the marker.
            constructorRef.newInstance(
                interactions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MetadataInteractions<Interactions_T>?) {
        // Writing a null value needs the nullSafe wrapper, so this throws instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("interactions")
        interactionsAdapter.toJson(writer, value_.interactions)

        writer.endObject()
    }
}
