/*
 * Converts one facet object with "name" and "options" keys to and from SearchFacet, using a String
 * adapter and a FacetOption list adapter from Moshi. fromJson uses the same bitmask scheme as the
 * collection adapter, with bit 0 for "name" and bit 1 for "options". A cached reflective
 * constructor fills absent keys with SearchFacet's null defaults.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchFacetJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFacet>() {
    /**
     * Index 0 is "name" and index 1 is "options". The loop must write this.options because the
     * local var options shadows this field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "options")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * MutableList::class.java is java.util.List on the JVM, so this parameterized type matches the
     * List<FacetOption>? property.
     */
    private val optionsAdapter: JsonAdapter<List<FacetOption>?> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, FacetOption::class.java), emptySet(), "options")

    @Volatile
    private var constructorRef: Constructor<SearchFacet>? = null

    override fun fromJson(reader: JsonReader): SearchFacet {
        reader.beginObject()
        var name: String? = null
        var options: List<FacetOption>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                 0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                 1 -> {
                    options = optionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                 }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                 }
            }
        }
        reader.endObject()
        // The plain constructor runs only when both keys appeared, even with null values. For
        // example, {"name":"x"} leaves the mask at 0xfffffffd, so options falls back to its
        // default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return SearchFacet(
                    name,
                    options
            )
        } else {
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // The list parameter is looked up as java.util.List, which is how the List
                // property's type appears on the JVM. The trailing Int and marker parameters
                // belong to the default-arguments constructor.
                constructorRef = SearchFacet::class.java.getDeclaredConstructor(
                        String::class.java,
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(
                    name,
                    options,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchFacet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    /**
     * 33 is 21 prefix characters, plus 11 for "SearchFacet", plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SearchFacet").append(')')
    }
}
