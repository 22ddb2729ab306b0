/*
 * Converts JSON objects with nine embed keys to and from VideoEmbed through Moshi. It shares one
 * String adapter and one Boolean adapter across properties of the same type. fromJson fills local
 * variables and clears one bit of a mask per key seen. If every key appeared, it calls the
 * constructor directly. Otherwise it passes the mask to Kotlin's synthetic defaults constructor,
 * which it finds by reflection once and caches. toJson writes all nine keys in the same order as
 * the options.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoEmbedJsonAdapter(moshi: Moshi) : JsonAdapter<VideoEmbed>() {
    /**
     * A name's position in this list is the index selectName returns and also the bit cleared in
     * mask0. Adding or reordering names requires updating the when branches, the mask constant and
     * the reflective constructor arguments together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("badges", "buttons", "color", "html",
            "playBar", "speed", "title", "uri", "volume")

    private val badgesAdapter: JsonAdapter<VideoBadges?> = moshi.adapter(VideoBadges::class.java, emptySet(),
            "badges")

    private val buttonsAdapter: JsonAdapter<EmbedButtons?> = moshi.adapter(EmbedButtons::class.java,
            emptySet(), "buttons")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * The boxed Boolean type lets playBar, speed and volume hold null like the nullable properties
     * they feed.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "playBar")

    private val titleAdapter: JsonAdapter<EmbedTitle?> = moshi.adapter(EmbedTitle::class.java, emptySet(),
            "title")

    @Volatile
    private var constructorRef: Constructor<VideoEmbed>? = null

    /**
     * The capacity 32 is the exact length of "GeneratedJsonAdapter(VideoEmbed)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("VideoEmbed").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoEmbed {
        var badges: VideoBadges? = null
        var buttons: EmbedButtons? = null
        var color: String? = null
        var html: String? = null
        var playBar: Boolean? = null
        var speed: Boolean? = null
        var title: EmbedTitle? = null
        var uri: String? = null
        var volume: Boolean? = null
        // Every bit starts set. Reading key n clears bit n, so bits 0 to 8 track the nine
        // properties. A repeated key overwrites the variable and leaves its bit cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names give -1 and are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    badges = badgesAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 0))
                }
                1 -> {
                    buttons = buttonsAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 1))
                }
                2 -> {
                    color = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 2))
                }
                3 -> {
                    html = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 3))
                }
                4 -> {
                    playBar = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 4))
                }
                5 -> {
                    speed = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 5))
                }
                6 -> {
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 6))
                }
                7 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 7))
                }
                8 -> {
                    volume = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff.toInt() xor (1 shl 8))
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with its low nine bits cleared, meaning every key appeared, even if
        // some values were null. If only "html" and "uri" appear, bits 3 and 7 are cleared and
        // mask0 is 0xffffff77. The reflective path then gives the other seven properties their
        // null defaults.
        if (mask0 == 0xfffffe00.toInt()) {
            return VideoEmbed(
                    badges = badges,
                    buttons = buttons,
                    color = color,
                    html = html,
                    playBar = playBar,
                    speed = speed,
                    title = title,
                    uri = uri,
                    volume = volume
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: VideoEmbed::class.java.getDeclaredConstructor(
                            VideoBadges::class.java,
                            EmbedButtons::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            EmbedTitle::class.java,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The arguments must match VideoEmbed's constructor parameter order, followed by the
            // mask and a null marker.
            return localConstructor.newInstance(
                    badges, buttons, color, html, playBar, speed, title, uri, volume, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoEmbed?) {
        // A null VideoEmbed is rejected here instead of being written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those holding null, in the same order as the
        // options list.
        writer.beginObject()
        writer.name("badges")
        badgesAdapter.toJson(writer, value_.badges)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.name("playBar")
        booleanAdapter.toJson(writer, value_.playBar)
        writer.name("speed")
        booleanAdapter.toJson(writer, value_.speed)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("volume")
        booleanAdapter.toJson(writer, value_.volume)
        writer.endObject()
    }
}
