/*
 * Converts ModifyVideoInAlbumsSpecs to and from a JSON object whose remove and add keys hold sets,
 * each read and written by a Moshi adapter built for a Set of the element type. fromJson records
 * seen keys in a bit mask. When either key is missing, it calls the Kotlin default-argument
 * constructor, found by reflection and cached in constructorRef. toJson writes both keys.
 */
package com.vimeo.networking2.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModifyVideoInAlbumsSpecsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModifyVideoInAlbumsSpecs>() {
    /**
     * Index 0 is remove and 1 is add, matching the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("remove", "add")

    private val removeVideoSetAdapter: JsonAdapter<Set<com.vimeo.networking2.params.RemoveVideoFromAlbum>?> =
        moshi.adapter<Set<com.vimeo.networking2.params.RemoveVideoFromAlbum>?>(Types.newParameterizedType(Set::class.java,
            com.vimeo.networking2.params.RemoveVideoFromAlbum::class.java),
            kotlin.collections.emptySet(), "removeVideoSet")

    private val addVideoSetAdapter: JsonAdapter<Set<com.vimeo.networking2.params.AddVideoToAlbum>?> =
        moshi.adapter<Set<com.vimeo.networking2.params.AddVideoToAlbum>?>(Types.newParameterizedType(Set::class.java,
            com.vimeo.networking2.params.AddVideoToAlbum::class.java), kotlin.collections.emptySet(), "addVideoSet")

    @kotlin.jvm.Volatile()
    private var constructorRef: Constructor<ModifyVideoInAlbumsSpecs>? = null

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(ModifyVideoInAlbumsSpecs)"
    }

    override fun fromJson(reader: JsonReader): ModifyVideoInAlbumsSpecs {
        var removeVideoSet: Set<com.vimeo.networking2.params.RemoveVideoFromAlbum>? = null
        var addVideoSet: Set<com.vimeo.networking2.params.AddVideoToAlbum>? = null
        // Bit value 1 stands for removeVideoSet and 2 for addVideoSet; a bit left set means the
        // key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // removeVideoSet
                    removeVideoSet = removeVideoSetAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    // addVideoSet
                    addVideoSet = addVideoSetAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys seen clears bits 1 and 2 from -1, giving 0xfffffffc. A repeated key clears the
        // same bit again, and its later value replaces the earlier one.
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ModifyVideoInAlbumsSpecs(removeVideoSet, addVideoSet)
        } else {
            // Example: JSON holding only add leaves mask 0xfffffffd, so bit 1 stays set and
            // removeVideoSet takes its declared default of null.
            val localConstructor: Constructor<ModifyVideoInAlbumsSpecs> = this.constructorRef ?:
                    ModifyVideoInAlbumsSpecs::class.java.getDeclaredConstructor(Set::class.java, Set::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Reflection fallback sets all optional parameters to their java default values.
            return localConstructor.newInstance(removeVideoSet, addVideoSet, mask, null)
        }
    }

    /**
     * Writes remove before add; whether a null set shows up in the output depends on the set
     * adapters and the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value_: ModifyVideoInAlbumsSpecs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remove")
        removeVideoSetAdapter.toJson(writer, value_.removeVideoSet)
        writer.name("add")
        addVideoSetAdapter.toJson(writer, value_.addVideoSet)
        writer.endObject()
    }
}
