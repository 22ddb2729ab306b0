/*
 * Converts Channel objects to and from JSON objects with fourteen keys, from categories to user,
 * using Moshi adapters that are resolved once when this adapter is built. Properties of the same
 * type share one adapter. For example, five String properties use stringAdapter, and both Date
 * fields use createdTimeAdapter. fromJson reads the keys in any order and clears one bit in a mask
 * for each key it sees. A full set of keys goes straight to the primary constructor. Anything less
 * goes through the reflected default-argument constructor cached in constructorRef, so missing
 * properties take their defaults. toJson writes all fourteen keys in a fixed order.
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
 * Channel JsonAdapter
 */
class ChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Channel>() {
    /**
     * The branch numbers in fromJson are positions in this list, so adding, removing or reordering
     * a name means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "created_time",
        "description", "header", "link", "metadata", "modified_time", "name", "pictures", "privacy",
        "resource_key", "tags", "uri", "user")

    /**
     * Caches the reflected constructor after its first lookup. Volatile lets other threads see the
     * stored reference, and concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    /**
     * The parameterized type List<Category> asks Moshi for an adapter that reads each element as a
     * Category, not a raw list.
     */
    private val categoriesAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter<List<Category>>(Types.newParameterizedType(List::class.java, Category::class.java),
            emptySet(), "categories")
    /**
     * Also used for modified_time, because both values are Dates.
     */
    private val createdTimeAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "createdTime")
    /**
     * Shared by description, link, name, resource_key and uri. The "description" argument only
     * labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Reads and writes both header and pictures.
     */
    private val pictureCollectionAdapter: JsonAdapter<PictureCollection?> =
        moshi.adapter(PictureCollection::class.java, emptySet(), "header")
    /**
     * Requests Metadata with both type arguments, so the nested connections and interactions are
     * read as ChannelConnections and ChannelInteractions.
     */
    private val metadataAdapter: JsonAdapter<Metadata<ChannelConnections, ChannelInteractions>?> =
        moshi.adapter<Metadata<ChannelConnections, ChannelInteractions>>(Types.newParameterizedType(Metadata::class.java, ChannelConnections::class.java, ChannelInteractions::class.java),
            emptySet(), "metadata")
    private val privacyAdapter: JsonAdapter<Privacy?> =
        moshi.adapter(Privacy::class.java, emptySet(), "privacy")
    private val tagsAdapter: JsonAdapter<List<Tag>?> =
        moshi.adapter<List<Tag>>(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
            "tags")
    private val userAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "user")

    override fun fromJson(jsonReader: JsonReader): Channel {
        var categories: List<Category>? = null
        var createdTime: Date? = null
        var description: String? = null
        var header: PictureCollection? = null
        var link: String? = null
        var metadata: Metadata<ChannelConnections, ChannelInteractions>? = null
        var modifiedTime: Date? = null
        var name: String? = null
        var pictures: PictureCollection? = null
        var privacy: Privacy? = null
        var resourceKey: String? = null
        var tags: List<Tag>? = null
        var uri: String? = null
        var user: User? = null
        // Bits still set mark properties absent from the JSON, which take their defaults.
        var mask = -1
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // selectName gives -1 for any key that is not in options, and its name and value are
            // skipped so the read continues.
            when (jsonReader.selectName(options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                // Branch n clears bit 1 shl n. For example, metadata at index 5 clears 0x020, and
                // user at index 13 clears 0x02000.
                0 -> {
                    categories = categoriesAdapter.fromJson(jsonReader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    createdTime = createdTimeAdapter.fromJson(jsonReader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(jsonReader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    header = pictureCollectionAdapter.fromJson(jsonReader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    link = stringAdapter.fromJson(jsonReader)
                    mask = mask and 0x010.inv()
                }
                5 -> {
                    metadata =
                            metadataAdapter.fromJson(jsonReader)
                    mask = mask and 0x020.inv()
                }
                6 -> {
                    modifiedTime = createdTimeAdapter.fromJson(jsonReader)
                    mask = mask and 0x040.inv()
                }
                7 -> {
                    name = stringAdapter.fromJson(jsonReader)
                    mask = mask and 0x080.inv()
                }
                8 -> {
                    pictures = pictureCollectionAdapter.fromJson(jsonReader)
                    mask = mask and 0x0100.inv()
                }
                9 -> {
                    privacy = privacyAdapter.fromJson(jsonReader)
                    mask = mask and 0x0200.inv()
                }
                10 -> {
                    resourceKey = stringAdapter.fromJson(jsonReader)
                    mask = mask and 0x0400.inv()
                }
                11 -> {
                    tags = tagsAdapter.fromJson(jsonReader)
                    mask = mask and 0x0800.inv()
                }
                12 -> {
                    uri = stringAdapter.fromJson(jsonReader)
                    mask = mask and 0x01000.inv()
                }
                13 -> {
                    user = userAdapter.fromJson(jsonReader)
                    mask = mask and 0x02000.inv()
                }
            }
        }
        jsonReader.endObject()
        // -16384 is -1 with its fourteen low bits cleared, so this holds only when every key
        // appeared, even with null values. Example: JSON with every key except tags leaves 0x0800
        // set, the mask is -14336, and the reflected path runs.
        if (mask == -16384) {
            return Channel(categories, createdTime,
                    description, header, link, metadata,
                    modifiedTime, name, pictures, privacy, resourceKey,
                    tags, uri, user)
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The fourteen property types in declaration order, then the Int mask, then the marker
            // type. List::class.java stands for both List<Category> and List<Tag>, because the
            // generic arguments are erased at runtime.
            localConstructor =
                    Channel::class.java.getDeclaredConstructor(List::class.java, Date::class.java, String::class.java, PictureCollection::class.java, String::class.java, Metadata::class.java, Date::class.java, String::class.java, PictureCollection::class.java, Privacy::class.java, String::class.java, List::class.java, String::class.java, User::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Each bit still set in the mask tells the constructor to ignore the null passed for that
        // property and use its default instead.
        return localConstructor.newInstance(categories, createdTime, description,
                header, link, metadata, modifiedTime, name, pictures, privacy, resourceKey, tags, uri,
                user, mask, /* DefaultConstructorMarker */null)
    }

    override fun toJson(jsonWriter: JsonWriter, value_: Channel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All fourteen keys are written in this fixed order, whichever of them were present when
        // the object was read.
        jsonWriter.beginObject()
        jsonWriter.name("categories")
        categoriesAdapter.toJson(jsonWriter, value_.categories)
        jsonWriter.name("created_time")
        createdTimeAdapter.toJson(jsonWriter, value_.createdTime)
        jsonWriter.name("description")
        stringAdapter.toJson(jsonWriter, value_.description)
        jsonWriter.name("header")
        pictureCollectionAdapter.toJson(jsonWriter, value_.header)
        jsonWriter.name("link")
        stringAdapter.toJson(jsonWriter, value_.link)
        jsonWriter.name("metadata")
        metadataAdapter.toJson(jsonWriter, value_.metadata)
        jsonWriter.name("modified_time")
        createdTimeAdapter.toJson(jsonWriter, value_.modifiedTime)
        jsonWriter.name("name")
        stringAdapter.toJson(jsonWriter, value_.name)
        jsonWriter.name("pictures")
        pictureCollectionAdapter.toJson(jsonWriter, value_.pictures)
        jsonWriter.name("privacy")
        privacyAdapter.toJson(jsonWriter, value_.privacy)
        jsonWriter.name("resource_key")
        stringAdapter.toJson(jsonWriter, value_.resourceKey)
        jsonWriter.name("tags")
        tagsAdapter.toJson(jsonWriter, value_.tags)
        jsonWriter.name("uri")
        stringAdapter.toJson(jsonWriter, value_.uri)
        jsonWriter.name("user")
        userAdapter.toJson(jsonWriter, value_.user)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        // 29 is the exact length: 21 for the prefix, 7 for the class name and 1 for the
        // parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Channel")
            append(')')
        }
    }
}
