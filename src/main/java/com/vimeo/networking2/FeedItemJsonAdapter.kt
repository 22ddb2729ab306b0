/*
 * Converts FeedItem objects to and from JSON objects for Moshi, passing each field to a child
 * adapter taken from the Moshi instance once, at construction. fromJson walks the object's keys,
 * keeps each matched value in a local, and records in a bit mask which of the ten keys appeared.
 * After the object closes, it calls the primary constructor if every key appeared. Otherwise it
 * calls a reflective constructor that takes the mask, so the class fills absent parameters itself.
 * toJson writes the same ten keys in a fixed order, and the reflective constructor is looked up
 * lazily and cached in a field shared by all calls.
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

class FeedItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedItem>() {
    /**
     * The key order here fixes the indices selectName returns in fromJson: index 0 is "category"
     * and index 9 is "user", and each index owns mask bit 1 shl index. The JSON key "type" fills
     * rawType and "clip" fills video.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "channel", "group", "metadata",
            "type", "tag", "time", "clip", "uri", "user")

    private val categoryAdapter: JsonAdapter<Category?> = moshi.adapter(Category::class.java,
            emptySet(), "category")

    private val channelAdapter: JsonAdapter<Channel?> = moshi.adapter(Channel::class.java,
            emptySet(), "channel")

    private val groupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java, emptySet(),
            "group")

    private val metadataAdapter: JsonAdapter<MetadataConnections<FeedItemConnections>?> =
            moshi.adapter(Types.newParameterizedType(MetadataConnections::class.java,
            FeedItemConnections::class.java), emptySet(), "metadata")

    /**
     * Reused for both rawType and uri, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "rawType")

    private val tagAdapter: JsonAdapter<Tag?> = moshi.adapter(Tag::class.java, emptySet(), "tag")

    private val timeAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "time")

    private val videoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(),
            "video")

    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<FeedItem>? = null

    override fun fromJson(reader: JsonReader): FeedItem? {
        var category: Category? = null
        var channel: Channel? = null
        var group: Group? = null
        var metadata: MetadataConnections<FeedItemConnections>? = null
        var rawType: String? = null
        var tag: Tag? = null
        var time: Date? = null
        var video: Video? = null
        var uri: String? = null
        var user: User? = null
        // Starts with all 32 bits set, and each key that is read clears its bit, so a set bit
        // among the low ten marks a parameter with no JSON value. Example: an object holding only
        // "uri" and "user" leaves 0xFFFFFCFF.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and since its bit is already
                    // cleared the mask is unchanged. An explicit JSON null still counts as present
                    // and clears the bit.
                    category = categoryAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    channel = channelAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    group = groupAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    rawType = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    tag = tagAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    time = timeAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    video = videoAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    uri = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    user = userAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // Equality holds only when all ten low bits were cleared, that is, when every key
        // appeared, so the ordinary constructor needs no defaults. The 0xFFFFFCFF example fails
        // this test.
        return if (mask == 0xfffffc00.toInt()) {
            FeedItem(
                    category = category,
                    channel = channel,
                    group = group,
                    metadata = metadata,
                    rawType = rawType,
                    tag = tag,
                    time = time,
                    video = video,
                    uri = uri,
                    user = user
            )
        } else {
            // The parameter list is the ten property types plus an int mask and a
            // DefaultConstructorMarker, which is the shape Kotlin gives the extra constructor of a
            // class with default arguments. The result is stored in constructorRef.
            val localConstructor = constructorRef ?: FeedItem::class.java.getDeclaredConstructor(
                    Category::class.java,
                    Channel::class.java,
                    Group::class.java,
                    MetadataConnections::class.java,
                    String::class.java,
                    Tag::class.java,
                    Date::class.java,
                    Video::class.java,
                    String::class.java,
                    User::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which parameters to take from the class's own
            // defaults instead of the null locals. With 0xFFFFFCFF the first eight are defaulted,
            // while uri and user keep the parsed values. The trailing null fills the marker slot.
            val `object` = localConstructor.newInstance(
                    category,
                    channel,
                    group,
                    metadata,
                    rawType,
                    tag,
                    time,
                    video,
                    uri,
                    user,
                    mask,
                    null
            )
            `object`
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedItem?) {
        // A null FeedItem is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written in options order, with rawType under "type" and video under
        // "clip". Whether a null value is emitted or dropped along with its name is left to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("channel")
        channelAdapter.toJson(writer, value_.channel)
        writer.name("group")
        groupAdapter.toJson(writer, value_.group)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("type")
        stringAdapter.toJson(writer, value_.rawType)
        writer.name("tag")
        tagAdapter.toJson(writer, value_.tag)
        writer.name("time")
        timeAdapter.toJson(writer, value_.time)
        writer.name("clip")
        videoAdapter.toJson(writer, value_.video)
        writer.name("uri")
        stringAdapter.toJson(writer, value_.uri)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FeedItem").append(')')
    }
}
