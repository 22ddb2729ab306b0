/*
 * Converts between JSON objects and KusKbCategory instances for Moshi. fromJson collects each
 * recognised key into a local and tracks in mask0 which defaulted constructor parameters were
 * read. It then calls either the regular constructor or a cached synthetic one that applies
 * defaults for still-set bits. createdAt and updatedAt pass through an adapter chosen by the
 * KusDate qualifier. The constructor's two List parameters at positions 11 and 12 have no JSON
 * key, so reading always leaves them at their defaults and toJson writes nothing for them.
 */
package com.kustomer.core.models.kb

import com.kustomer.core.adapters.moshi.KusDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```proguard
 * -if class com.kustomer.core.models.kb.KusKbCategory
 * -keepnames class com.kustomer.core.models.kb.KusKbCategory
 * -if class com.kustomer.core.models.kb.KusKbCategory
 * -keep class com.kustomer.core.models.kb.KusKbCategoryJsonAdapter {
 *     public <init>(com.squareup.moshi.Moshi);
 * }
 * -keepnames class kotlin.jvm.internal.DefaultConstructorMarker
 * -keepclassmembers class com.kustomer.core.models.kb.KusKbCategory {
 *     public synthetic <init>(java.lang.String,java.lang.String,java.lang.String,java.lang.Boolean,java.util.List,java.util.List,java.lang.String,long,long,java.lang.Boolean,java.lang.Boolean,java.util.List,java.util.List,java.lang.Object,int,kotlin.jvm.internal.DefaultConstructorMarker);
 * }
 * ```
 */
class KusKbCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusKbCategory>() {
    /**
     * Option indices select fromJson's branches. They stop matching constructor positions after
     * index 10, because rawJson (option 11) is parameter 13.
     */
    @Suppress("DEPRECATION")
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "description",
        "disabled",
        "positions",
        "categoryPositions",
        "parent",
        "createdAt",
        "updatedAt",
        "published",
        "deleted",
        "rawJson",
    )

    /**
     * Used only for id, where a JSON null is rejected with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Shared by title, description and parent. These accept null and, having no mask bits, are
     * null when absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * Boxed Boolean, so that disabled, published and deleted can each hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

    /**
     * Built with Types.newParameterizedType so Moshi resolves the String element type. Shared by
     * positions and categoryPositions, both of which are required and non-null.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "positions",
    )

    /**
     * The KusDate qualifier routes both timestamps through the adapter registered for it. The type
     * is non-null Long, so a JSON null fails at once and an absent key fails after the object
     * ends.
     */
    private val longAtKusDateAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        setOf(KusDate()),
        "createdAt",
    )

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "rawJson",
    )

    /**
     * Caches the reflective constructor lookup across calls. Volatile makes one thread's stored
     * value visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<KusKbCategory>? = null

    /**
     * The capacity of 35 is exactly the length of GeneratedJsonAdapter(KusKbCategory).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("KusKbCategory").append(')')
    }

    /**
     * The required keys are positions, categoryPositions, createdAt and updatedAt. Missing ones
     * fail after the object ends. Present-but-null ones, and a null id, fail immediately.
     */
    override fun fromJson(reader: JsonReader): KusKbCategory {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var disabled: Boolean? = null
        var positions: List<String>? = null
        var categoryPositions: List<String>? = null
        var parent: String? = null
        var createdAt: Long? = null
        var updatedAt: Long? = null
        var published: Boolean? = null
        var deleted: Boolean? = null
        var rawJson: Any? = null
        // One bit per constructor parameter; a cleared bit means a value with a default was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                    // id has a default, and its bit is cleared only after a non-null read. An
                    // absent id leaves bit 0 set, so the constructor's default applies.
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    disabled = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null replaces the
                    // default. deleted and rawJson behave the same way.
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    positions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "positions",
                        "positions",
                        reader,
                    )
                }

                5 -> {
                    categoryPositions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categoryPositions",
                        "categoryPositions",
                        reader,
                    )
                }

                6 -> {
                    parent = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    createdAt = longAtKusDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "createdAt",
                        reader,
                    )
                }

                8 -> {
                    updatedAt = longAtKusDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updatedAt",
                        "updatedAt",
                        reader,
                    )
                }

                9 -> {
                    // published has no mask bit, so whether absent or null it arrives as null.
                    published = nullableBooleanAdapter.fromJson(reader)
                }

                10 -> {
                    deleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    rawJson = nullableAnyAdapter.fromJson(reader)
                    // rawJson uses bit 13 because parameters 11 and 12 are the two List parameters
                    // that have no key.
                    mask0 = mask0 and (1 shl 13).inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property that can be read was present, so the regular constructor suffices.
        if (mask0 == -9226) {
            // Worked value: clearing bits 0, 3, 10 and 13 from -1 gives -1 - (1+8+1024+8192) =
            // -9226. Bits 11 and 12 stay set, and this call omits those parameters, so they take
            // defaults here too. The cast id as String holds because only a non-null read clears
            // bit 0.
            return KusKbCategory(
                id = id as String,
                title = title,
                description = description,
                disabled = disabled,
                positions = positions ?: throw Util.missingProperty(
                    "positions",
                    "positions",
                    reader,
                ),
                categoryPositions = categoryPositions
                    ?: throw Util.missingProperty(
                        "categoryPositions",
                        "categoryPositions",
                        reader,
                    ),
                parent = parent,
                createdAt = createdAt ?: throw Util.missingProperty(
                    "createdAt",
                    "createdAt",
                    reader,
                ),
                updatedAt = updatedAt ?: throw Util.missingProperty(
                    "updatedAt",
                    "updatedAt",
                    reader,
                ),
                published = published,
                deleted = deleted,
                rawJson = rawJson,
            )
        }
        // Example: JSON with id and the four required keys but without disabled clears only bit 0,
        // giving mask0 = -2. That sends this path a call in which disabled, deleted, the two Lists
        // and rawJson all get defaults.
        val localConstructor: Constructor<KusKbCategory> = this.constructorRef
            ?: KusKbCategory::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                List::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                List::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The two nulls after deleted fill the keyless List parameters, which bits 11 and 12 mark
        // for defaults. A null id is likewise replaced by its default while bit 0 is set. The
        // final null is the marker.
        return localConstructor.newInstance(
            id,
            title,
            description,
            disabled,
            positions ?: throw Util.missingProperty("positions", "positions", reader),
            categoryPositions ?: throw Util.missingProperty(
                "categoryPositions",
                "categoryPositions",
                reader,
            ),
            parent,
            createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            published,
            deleted,
            null,
            null,
            rawJson,
            mask0,
            null,
        )
    }

    /**
     * Writes the twelve keyed properties in options order. createdAt and updatedAt go through the
     * same KusDate adapter used for reading, so their JSON form mirrors the input format.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: KusKbCategory?,
    ) {
        // A null category is rejected here, whereas wrapping the adapter with nullSafe writes JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value_.disabled)
        writer.name("positions")
        listOfStringAdapter.toJson(writer, value_.positions)
        writer.name("categoryPositions")
        listOfStringAdapter.toJson(writer, value_.categoryPositions)
        writer.name("parent")
        nullableStringAdapter.toJson(writer, value_.parent)
        writer.name("createdAt")
        longAtKusDateAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        longAtKusDateAdapter.toJson(writer, value_.updatedAt)
        writer.name("published")
        nullableBooleanAdapter.toJson(writer, value_.published)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.deleted)
        writer.name("rawJson")
        nullableAnyAdapter.toJson(writer, value_.rawJson)
        writer.endObject()
    }
}
