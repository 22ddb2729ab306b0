/*
 * Converts ChannelFollowInteraction objects to and from JSON objects with the keys added,
 * added_time, options, uri and type, passing each value to a Moshi adapter that is looked up once
 * when this adapter is built. fromJson reads the keys in any order into local variables and sets a
 * bit in a mask for each key it sees. If all five keys were seen, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-argument constructor through a reflected
 * handle cached in constructorRef, so missing properties get their declared defaults. toJson
 * writes all five keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * ChannelFollowInteraction JsonAdapter
 */
class ChannelFollowInteractionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelFollowInteraction>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("added", "added_time", "options",
        "uri", "type")

    /**
     * Holds the reflected constructor after its first lookup. Volatile makes a stored reference
     * visible to other threads, and if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelFollowInteraction>? = null

    private val addedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "added")
    private val addedTimeAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "addedTime")
    private val optionsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "options")
    /**
     * Serves both uri and type, since both are plain strings.
     */
    private val uriAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uri")

    override fun fromJson(reader: JsonReader): ChannelFollowInteraction {
        var added: Boolean? = null
        var addedTime: Date? = null
        var options: List<String>? = null
        var uri: String? = null
        var rawType: String? = null
        // Bits still set mark properties absent from the JSON, which take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options, and that name and its whole
            // value are skipped, so unknown fields do not stop the read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    added = addedAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    addedTime = addedTimeAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    options = optionsAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    uri = uriAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    rawType = uriAdapter.fromJson(reader)
                    mask = mask and 0x010.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the low five bits of -1 gives -32, so this branch runs only when all five keys
        // appeared, even if their values were null. Example: JSON without added_time leaves bit
        // 0x02 set, the mask is -30, and the reflected path runs.
        if (mask == -32) {
            return ChannelFollowInteraction(
                    added,
                    addedTime,
                    options,
                    uri,
                    rawType
            )
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list is the five properties, then the Int mask, then the marker type,
            // which is the shape Kotlin gives a constructor with default arguments.
            localConstructor =
                    ChannelFollowInteraction::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                            Date::class.java, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // For each bit still set in the mask, the constructor ignores the null placeholder passed
        // in and uses that parameter's default value.
        return localConstructor.newInstance(added, addedTime, options, uri, rawType, mask, /* DefaultConstructorMarker */null)
    }

    override fun toJson(writer: JsonWriter, value_:
    ChannelFollowInteraction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The same five keys are written in the same order every time, whichever of them were
        // present when the object was read.
        writer.beginObject()
        writer.name("added")
        addedAdapter.toJson(writer, value_.added)
        writer.name("added_time")
        addedTimeAdapter.toJson(writer, value_.addedTime)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.name("uri")
        uriAdapter.toJson(writer, value_.uri)
        writer.name("type")
        uriAdapter.toJson(writer, value_.rawType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 46 is the exact length of the result: 21 characters for the prefix, 24 for the
        // class name and 1 for the closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("ChannelFollowInteraction")
            append(')')
        }
    }
}
