/*
 * Converts KusMLLChild to and from JSON objects with keys id, displayName and children, where
 * children is a list of the same type, so reading recurses through the list adapter. fromJson
 * records in a bit mask which of the two strings arrived. It calls the plain constructor when both
 * were read, and otherwise the Kotlin default-argument constructor, found by reflection and cached
 * in a volatile field. toJson writes all three keys in a fixed order.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class KusMLLChildJsonAdapter(moshi: Moshi) : JsonAdapter<KusMLLChild>() {
    /**
     * Index order here is what selectName returns: 0 is id, 1 is displayName, 2 is children.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName", "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val nullableListOfKusMLLChildAdapter: JsonAdapter<List<KusMLLChild>?> =
        moshi.adapter<List<KusMLLChild>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                KusMLLChild::class.java
            ), emptySet(),
            "children"
        )

    /**
     * Cached default-argument constructor. Concurrent first calls may each look it up, and
     * whichever result is stored serves later calls.
     */
    @Volatile
    private var constructorRef: Constructor<KusMLLChild>? = null

    override fun fromJson(reader: JsonReader): KusMLLChild {
        reader.beginObject()
        var id: String? = null
        var displayName: String? = null
        var children: List<KusMLLChild>? = null
        // All bits set means every defaultable argument still needs its default; reading id clears
        // bit 0 and reading displayName clears bit 1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for id throws JsonDataException rather than falling
                    // back to a default.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw Util.unexpectedNull("displayName", "displayName", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // There is no null check here, so a missing or null children entry leaves
                    // children null.
                    children = nullableListOfKusMLLChildAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Both id and displayName were read, so no defaults are needed
        if (mask0 == -4) {
            return KusMLLChild(
                    id as String,
                    displayName as String,
                    children
            )
        } else {
            // Example: when only id is present, the mask is -1 & ~1 = -2, so this path runs.
            // displayName is passed as null with bit 1 still set, and the constructor substitutes
            // its default.
            val localConstructor: Constructor<KusMLLChild>? = this.constructorRef
            return (
                    if (localConstructor == null) {
                        val constructorLocal: Constructor<KusMLLChild> = KusMLLChild::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                        this.constructorRef = constructorLocal
                        constructorLocal
                    } else {
                        localConstructor
                    }
                    ).newInstance(
                    id,
                    displayName,
                    children,
                    mask0,
                    null
                ) as KusMLLChild
        }
    }

    override fun toJson(writer: JsonWriter, value: KusMLLChild?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("children")
        // A null list goes through the nullable adapter as a JSON null, which the writer drops
        // unless it serializes nulls.
        nullableListOfKusMLLChildAdapter.toJson(writer, value.children)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("KusMLLChild").append(')')
    }
}
