/*
 * Converts ChannelInteractions objects to and from JSON objects with the keys add_moderators,
 * add_to, follow and moderate_videos. Three of the values are BasicInteraction and share one
 * adapter. follow goes through an adapter for ChannelFollowInteraction. fromJson tracks the keys
 * it sees in a bit mask and builds the object directly when all four appear. Otherwise it calls
 * the default-argument constructor, cached in constructorRef, so that absent keys take their
 * defaults. toJson always writes the four keys in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ChannelInteractions JsonAdapter
 */
class ChannelInteractionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelInteractions>() {
    /**
     * selectName returns the index of a name in this list, and the branches in fromJson depend on
     * these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add_moderators", "add_to", "follow",
        "moderate_videos")

    /**
     * Caches the reflected default-argument constructor after its first use. Volatile makes the
     * stored reference visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelInteractions>? = null

    /**
     * One adapter reads and writes add_moderators, add_to and moderate_videos. The "addModerators"
     * argument only labels the lookup.
     */
    private val basicInteractionAdapter: JsonAdapter<BasicInteraction?> =
        moshi.adapter(BasicInteraction::class.java, emptySet(), "addModerators")
    private val followAdapter: JsonAdapter<ChannelFollowInteraction?> =
        moshi.adapter(ChannelFollowInteraction::class.java, emptySet(), "follow")

    override fun fromJson(reader: JsonReader): ChannelInteractions {
        var addModerators: BasicInteraction? = null
        var addTo: BasicInteraction? = null
        var follow: ChannelFollowInteraction? = null
        var moderateVideos: BasicInteraction? = null
        // Bits still set mark properties absent from the JSON, which take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1, and both its name and its value are skipped, so fields
            // that are not listed are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addModerators = basicInteractionAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    addTo = basicInteractionAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    follow = followAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    moderateVideos = basicInteractionAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its four low bits cleared, meaning every key was seen. Example: JSON that
        // has only follow leaves bits 0x01, 0x02 and 0x08 set, the mask is -5, and the defaulted
        // constructor runs.
        if (mask == -16) {
            return ChannelInteractions(addModerators, addTo, follow, moderateVideos)
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameters are the four properties in declaration order, then the Int mask, then
            // the marker type that Kotlin's default-argument constructor takes.
            localConstructor =
                    ChannelInteractions::class.java.getDeclaredConstructor(BasicInteraction::class.java, BasicInteraction::class.java, ChannelFollowInteraction::class.java, BasicInteraction::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Each bit still set in the mask makes the constructor replace the null that is passed in
        // with that property's default.
        return localConstructor.newInstance(addModerators, addTo, follow, moderateVideos, mask, /* DefaultConstructorMarker */null)
    }

    override fun toJson(writer: JsonWriter, value_:
    ChannelInteractions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written in the same order, whatever was present when the object was
        // read.
        writer.beginObject()
        writer.name("add_moderators")
        basicInteractionAdapter.toJson(writer, value_.addModerators)
        writer.name("add_to")
        basicInteractionAdapter.toJson(writer, value_.addTo)
        writer.name("follow")
        followAdapter.toJson(writer, value_.follow)
        writer.name("moderate_videos")
        basicInteractionAdapter.toJson(writer, value_.moderateVideos)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ChannelInteractions")
            append(')')
        }
    }
}
