/*
 * Converts LiveEventEmbed objects to and from JSON with Moshi, pairing 23 JSON keys with
 * constructor parameters. fromJson reads each key through one of four delegate adapters and
 * records which keys appeared in a bit mask. If every key was seen, it calls the constructor
 * directly. Otherwise it calls Kotlin's default-arguments constructor through reflection, so
 * absent keys take their declared defaults. That reflective constructor is looked up once and
 * cached in a volatile field shared by all calls, and toJson writes every property under its key
 * in a fixed order.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class LiveEventEmbedJsonAdapter(moshi: Moshi) : JsonAdapter<LiveEventEmbed>() {
    /**
     * Key names in the order whose index selectName returns; index i pairs with mask bit 1 shl i
     * in fromJson, so reordering or inserting a name means renumbering both the when branches and
     * the mask constants.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "chat_embed_source",
            "color",
            "embed_chat",
            "embed_properties",
            "html",
            "logos",
            "responsiveHtml",
            "autoplay",
            "event_schedule",
            "fullscreen_button",
            "like_button",
            "hide_live_label",
            "hide_viewer_count",
            "loop",
            "byline",
            "playbar",
            "playlist",
            "portrait",
            "schedule",
            "show_latest_archived_clip",
            "volume",
            "title",
            "use_color")

    /**
     * One String adapter serves all five string keys; Moshi's standard adapter for String reads
     * JSON null as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "chatEmbedSource")

    private val embedPropertiesAdapter: JsonAdapter<LiveEventEmbedProperties?> =
            moshi.adapter<LiveEventEmbedProperties?>(LiveEventEmbedProperties::class.java, emptySet(),
                    "embedProperties")

    private val logoInfoAdapter: JsonAdapter<LiveEventLogoInfo?> =
            moshi.adapter<LiveEventLogoInfo?>(LiveEventLogoInfo::class.java, emptySet(), "logoInfo")

    /**
     * Boxed Boolean type, so the sixteen flag values can be null both when a key is missing and
     * when its JSON value is null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "shouldAutoplay")

    @Volatile
    private var constructorRef: Constructor<LiveEventEmbed>? = null

    /**
     * Each local starts null, so a key that never appears is left for the constructor default,
     * while a key present with a JSON null stores null and clears its bit, overriding the default;
     * if a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): LiveEventEmbed {
        var chatEmbedSource: String? = null
        var color: String? = null
        var embedChat: String? = null
        var embedProperties: LiveEventEmbedProperties? = null
        var html: String? = null
        var logoInfo: LiveEventLogoInfo? = null
        var responsiveHtml: String? = null
        var shouldAutoplay: Boolean? = null
        var shouldDisplayEventSchedule: Boolean? = null
        var shouldDisplayFullscreenControls: Boolean? = null
        var shouldDisplayLikeButton: Boolean? = null
        var shouldHideLiveLabel: Boolean? = null
        var shouldHideViewerCount: Boolean? = null
        var shouldLoop: Boolean? = null
        var shouldShowName: Boolean? = null
        var shouldShowPlayBar: Boolean? = null
        var shouldShowPlayList: Boolean? = null
        var shouldShowPortrait: Boolean? = null
        var shouldShowSchedule: Boolean? = null
        var shouldShowLatestVideoPlaceholder: Boolean? = null
        var shouldShowVolumeControls: Boolean? = null
        var shouldShowTitle: Boolean? = null
        var shouldUseCustomColor: Boolean? = null
        // All 32 bits start set; each recognized key clears bit i for option index i, so any bit
        // still set among bits 0 to 22 marks a parameter whose default should be used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chatEmbedSource = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    color = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    embedChat = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    embedProperties = embedPropertiesAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    html = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    logoInfo = logoInfoAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    responsiveHtml = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // For example, an object holding only color and autoplay ends with mask = -1
                    // and 0x2.inv() and 0x80.inv() = 0xFFFFFF7D, which is not the all-present
                    // value, so construction goes through the reflective path with defaults for
                    // the other 21 parameters.
                    shouldAutoplay = booleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    shouldDisplayEventSchedule = booleanAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    shouldDisplayFullscreenControls = booleanAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    shouldDisplayLikeButton = booleanAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    shouldHideLiveLabel = booleanAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    shouldHideViewerCount = booleanAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    shouldLoop = booleanAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    shouldShowName = booleanAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    shouldShowPlayBar = booleanAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    shouldShowPlayList = booleanAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    shouldShowPortrait = booleanAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    shouldShowSchedule = booleanAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    shouldShowLatestVideoPlaceholder = booleanAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    shouldShowVolumeControls = booleanAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    shouldShowTitle = booleanAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
                22 -> {
                    shouldUseCustomColor = booleanAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be discarded so the loop resumes at the
                    // next name instead of reading the stray value as a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace after the loop, leaving the reader just past this object for
        // any enclosing adapter.
        reader.endObject()
        // 0xFF800000 has bits 0 to 22 clear and only the unused high bits still set, which happens
        // only when all 23 keys were read at least once; then no default is needed and reflection
        // is skipped.
        if (mask == 0xFF800000.toInt()) {
            // All parameters present, directly invoking constructor
            return LiveEventEmbed(
                    chatEmbedSource = chatEmbedSource,
                    color = color,
                    embedChat = embedChat,
                    embedProperties = embedProperties,
                    html = html,
                    logoInfo = logoInfo,
                    responsiveHtml = responsiveHtml,
                    shouldAutoplay = shouldAutoplay,
                    shouldDisplayEventSchedule = shouldDisplayEventSchedule,
                    shouldDisplayFullscreenControls = shouldDisplayFullscreenControls,
                    shouldDisplayLikeButton = shouldDisplayLikeButton,
                    shouldHideLiveLabel = shouldHideLiveLabel,
                    shouldHideViewerCount = shouldHideViewerCount,
                    shouldLoop = shouldLoop,
                    shouldShowName = shouldShowName,
                    shouldShowPlayBar = shouldShowPlayBar,
                    shouldShowPlayList = shouldShowPlayList,
                    shouldShowPortrait = shouldShowPortrait,
                    shouldShowSchedule = shouldShowSchedule,
                    shouldShowLatestVideoPlaceholder = shouldShowLatestVideoPlaceholder,
                    shouldShowVolumeControls = shouldShowVolumeControls,
                    shouldShowTitle = shouldShowTitle,
                    shouldUseCustomColor = shouldUseCustomColor)
        }
        // The volatile field is read once into a local so the null check and the call use the same
        // reference.
        val localConstructor: Constructor<LiveEventEmbed>? = constructorRef
        // Whichever constructor is used receives all 23 values plus mask; Kotlin takes the default
        // for each parameter whose bit is set and the passed value otherwise, and the trailing
        // marker argument is passed as null.
        return if (localConstructor == null) {
            // The list matches the synthetic constructor Kotlin emits for default arguments: the
            // 23 declared parameter types, with boxed Boolean for the flags, then an int mask and
            // the DefaultConstructorMarker. If LiveEventEmbed's parameters change in type or
            // order, this list and the newInstance arguments must change with them, or the lookup
            // throws NoSuchMethodException.
            val newConstructor = LiveEventEmbed::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    LiveEventEmbedProperties::class.java,
                    String::class.java,
                    LiveEventLogoInfo::class.java,
                    String::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            // Stored only after a successful lookup, so a failed lookup leaves the cache null and
            // the next call tries again.
            constructorRef = newConstructor
            newConstructor
        } else {
            // Reuse the existing constructor
            localConstructor
        }.newInstance(
                chatEmbedSource,
                color,
                embedChat,
                embedProperties,
                html,
                logoInfo,
                responsiveHtml,
                shouldAutoplay,
                shouldDisplayEventSchedule,
                shouldDisplayFullscreenControls,
                shouldDisplayLikeButton,
                shouldHideLiveLabel,
                shouldHideViewerCount,
                shouldLoop,
                shouldShowName,
                shouldShowPlayBar,
                shouldShowPlayList,
                shouldShowPortrait,
                shouldShowSchedule,
                shouldShowLatestVideoPlaceholder,
                shouldShowVolumeControls,
                shouldShowTitle,
                shouldUseCustomColor,
                mask,
                null)
    }

    /**
     * Writes all 23 keys in the same order as options; a null property reaches its delegate as
     * JSON null, and Moshi's JsonWriter drops that name and value unless serializeNulls is
     * enabled.
     */
    override fun toJson(writer: JsonWriter, value_: LiveEventEmbed?) {
        // The adapter itself rejects a null object; turning a null value into JSON null is left to
        // a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_embed_source")
        stringAdapter.toJson(writer, value_.chatEmbedSource)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("embed_chat")
        stringAdapter.toJson(writer, value_.embedChat)
        writer.name("embed_properties")
        embedPropertiesAdapter.toJson(writer, value_.embedProperties)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.name("logos")
        logoInfoAdapter.toJson(writer, value_.logoInfo)
        writer.name("responsiveHtml")
        stringAdapter.toJson(writer, value_.responsiveHtml)
        writer.name("autoplay")
        booleanAdapter.toJson(writer, value_.shouldAutoplay)
        writer.name("event_schedule")
        booleanAdapter.toJson(writer, value_.shouldDisplayEventSchedule)
        writer.name("fullscreen_button")
        booleanAdapter.toJson(writer, value_.shouldDisplayFullscreenControls)
        writer.name("like_button")
        booleanAdapter.toJson(writer, value_.shouldDisplayLikeButton)
        writer.name("hide_live_label")
        booleanAdapter.toJson(writer, value_.shouldHideLiveLabel)
        writer.name("hide_viewer_count")
        booleanAdapter.toJson(writer, value_.shouldHideViewerCount)
        writer.name("loop")
        booleanAdapter.toJson(writer, value_.shouldLoop)
        writer.name("byline")
        booleanAdapter.toJson(writer, value_.shouldShowName)
        writer.name("playbar")
        booleanAdapter.toJson(writer, value_.shouldShowPlayBar)
        writer.name("playlist")
        booleanAdapter.toJson(writer, value_.shouldShowPlayList)
        writer.name("portrait")
        booleanAdapter.toJson(writer, value_.shouldShowPortrait)
        writer.name("schedule")
        booleanAdapter.toJson(writer, value_.shouldShowSchedule)
        writer.name("show_latest_archived_clip")
        booleanAdapter.toJson(writer, value_.shouldShowLatestVideoPlaceholder)
        writer.name("volume")
        booleanAdapter.toJson(writer, value_.shouldShowVolumeControls)
        writer.name("title")
        booleanAdapter.toJson(writer, value_.shouldShowTitle)
        writer.name("use_color")
        booleanAdapter.toJson(writer, value_.shouldUseCustomColor)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of GeneratedJsonAdapter(LiveEventEmbed), so the builder
     * never grows.
     */
    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("LiveEventEmbed")
                .append(')').toString()
    }
}
