/*
 * Reads and writes a JSON object holding six named search facets, and one shared SearchFacet
 * adapter from Moshi parses or writes each of them. fromJson walks the object's keys and keeps
 * each known facet in a local variable. It also clears that key's bit in an int mask, and the mask
 * then decides between the plain constructor and Kotlin's default-arguments constructor. That
 * second constructor is looked up by reflection once and cached in constructorRef. toJson writes
 * all six keys in a fixed order whatever their values.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class SearchFacetCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFacetCollection>() {
    /**
     * The order of these keys fixes the indices that selectName returns: 0 is "category" and 5 is
     * "user_type", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "duration", "license", "type",
            "uploaded", "user_type")

    /**
     * One adapter serves all six facets because each key holds the same SearchFacet shape.
     */
    private val searchFacetAdapter: JsonAdapter<SearchFacet?> = moshi.adapter(SearchFacet::class.java, emptySet(),
            "categoryFacet")

    @Volatile
    private var constructorRef: Constructor<SearchFacetCollection>? = null

    override fun fromJson(reader: JsonReader): SearchFacetCollection {
        reader.beginObject()
        var categoryFacet: SearchFacet? = null
        var durationFacet: SearchFacet? = null
        var licenseFacet: SearchFacet? = null
        var typeFacet: SearchFacet? = null
        var uploadedFacet: SearchFacet? = null
        var userTypeFacet: SearchFacet? = null
        // Starts with every bit set, and each key found clears its own bit, from bit 0 for
        // "category" to bit 5 for "user_type". A bit still set means that property was absent and
        // takes its default. A repeated key overwrites the local and clears the same bit again, so
        // the last value wins.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 0 -> {
                    categoryFacet = searchFacetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                 1 -> {
                    durationFacet = searchFacetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                 }
                 2 -> {
                    licenseFacet = searchFacetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                 }
                 3 -> {
                    typeFacet = searchFacetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                 }
                 4 -> {
                    uploadedFacet = searchFacetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                 }
                 5 -> {
                    userTypeFacet = searchFacetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                 }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the six are dropped along with their values, so extra fields do
                    // not stop parsing.
                    reader.skipValue()
                 }
            }
        }
        reader.endObject()
        // This holds only when all six low bits are cleared, meaning every key was present, even
        // with a null value. For example, if only "category" and "type" are present, the mask is
        // -1 with bits 0 and 3 cleared, which is 0xfffffff6. Bits 1, 2, 4 and 5 are then still
        // set, so the reflective branch runs.
        if (mask0 == 0xffffffc0.toInt()) {
            return SearchFacetCollection(
                    categoryFacet,
                    durationFacet,
                    licenseFacet,
                    typeFacet,
                    uploadedFacet,
                    userTypeFacet
            )
        } else {
            // The volatile field is read once into a local. Concurrent first calls may each do the
            // lookup, and the write that lands last is kept.
            var constructorRef = constructorRef
            if (constructorRef == null) {
                constructorRef = SearchFacetCollection::class.java.getDeclaredConstructor(
                        SearchFacet::class.java,
                        SearchFacet::class.java,
                        SearchFacet::class.java,
                        SearchFacet::class.java,
                        SearchFacet::class.java,
                        SearchFacet::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The mask tells this constructor which parameters to replace with their declared
            // defaults, and the trailing null fills the marker parameter.
            return constructorRef.newInstance(
                    categoryFacet,
                    durationFacet,
                    licenseFacet,
                    typeFacet,
                    uploadedFacet,
                    userTypeFacet,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws here instead of becoming JSON null. Each facet, null or not, goes to the
     * shared adapter under its key.
     */
    override fun toJson(writer: JsonWriter, value_: SearchFacetCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        searchFacetAdapter.toJson(writer, value_.categoryFacet)
        writer.name("duration")
        searchFacetAdapter.toJson(writer, value_.durationFacet)
        writer.name("license")
        searchFacetAdapter.toJson(writer, value_.licenseFacet)
        writer.name("type")
        searchFacetAdapter.toJson(writer, value_.typeFacet)
        writer.name("uploaded")
        searchFacetAdapter.toJson(writer, value_.uploadedFacet)
        writer.name("user_type")
        searchFacetAdapter.toJson(writer, value_.userTypeFacet)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the exact length of the result: 21 characters of prefix, 21 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchFacetCollection").append(')')
    }
}
