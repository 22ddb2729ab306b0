/*
 * Converts KusChatMessage objects to and from JSON with Moshi, using one delegate adapter per
 * property type, each looked up once when the adapter is built. fromJson walks the object's keys
 * through a fixed name table and records in a bitmask which defaultable fields it saw. It then
 * builds the message through the primary constructor when every such field was present. Otherwise
 * it uses a defaults-aware constructor found by reflection and cached. toJson writes all twelve
 * properties back under the same names.
 */
package com.kustomer.core.models.chat

import com.kustomer.core.adapters.moshi.KusDate
import com.kustomer.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusChatMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatMessage>() {

    /**
     * Key order here is the index contract for selectName in fromJson: key i maps to branch i, so
     * adding, removing or reordering names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "trackingId",
        "body",
        "direction",
        "directionType",
        "createdAt",
        "truncated",
        "importedAt",
        "attachmentIds",
        "rawJson",
        "template",
        "lang"
    )

    /**
     * The last argument only names the property in Moshi's error messages. id uses the non-null
     * adapter, so fromJson rejects an explicit JSON null for id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    /**
     * Shared by trackingId, body, directionType and lang; a JSON null reads as null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "trackingId"
    )

    private val kusChatMessageDirectionAdapter: JsonAdapter<KusChatMessageDirection> = moshi.adapter(
        KusChatMessageDirection::class.java, emptySet(), "direction"
    )

    /**
     * The KusDate qualifier makes Moshi pick the adapter registered for that annotation on a
     * primitive long, not its plain number adapter. nullableLongAtKusOptionalDateAdapter does the
     * same with KusOptionalDate for a boxed Long.
     */
    private val longAtKusDateAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, setOf(KusDate()), "createdAt"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "truncated"
    )

    private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, setOf(KusOptionalDate()), "importedAt"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "attachmentIds"
    )

    /**
     * Asking for Any lets Moshi's object adapter decode rawJson into whatever JSON structure
     * appears: maps, lists, strings, numbers, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java, emptySet(), "rawJson"
    )

    private val nullableKusMessageTemplateAdapter: JsonAdapter<KusMessageTemplate?> = moshi.adapter(
        KusMessageTemplate::class.java, emptySet(), "template"
    )

    @Volatile
    private var constructorRef: Constructor<KusChatMessage>? = null

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("KusChatMessage").append(')')
        }
    }

    /**
     * Keys may come in any order, and unknown keys are skipped. id, direction and createdAt reject
     * an explicit null, and direction must also be present.
     */
    override fun fromJson(reader: JsonReader): KusChatMessage {
        var id: String? = null
        var trackingId: String? = null
        var body: String? = null
        var direction: KusChatMessageDirection? = null
        var directionType: String? = null
        var createdAt: Long = 0L
        var truncated: Boolean? = null
        var importedAt: Long? = null
        var attachmentIds: List<String>? = null
        var rawJson: Any? = null
        var template: KusMessageTemplate? = null
        var lang: String? = null

        // Starts with all bits set. Each defaultable field that is seen clears the bit at its
        // parameter index in the defaults-aware constructor: id 0, trackingId 1, createdAt 5,
        // truncated 6, importedAt 7, attachmentIds 12, rawJson 14.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    trackingId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                // body, direction, directionType, template and lang never touch the mask, so
                // whether they are present or absent does not choose between the two construction
                // paths.
                2 -> body = nullableStringAdapter.fromJson(reader)
                3 -> direction = kusChatMessageDirectionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("direction", "direction", reader)
                4 -> directionType = nullableStringAdapter.fromJson(reader)
                5 -> {
                    // If the key is absent, createdAt stays 0L but bit 5 stays set, which tells
                    // the defaults-aware constructor to use its default instead of this 0.
                    createdAt = longAtKusDateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask1 = mask1 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    truncated = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    importedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    attachmentIds = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFEFFF.toInt()
                }
                9 -> {
                    rawJson = nullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xFFFFBFFF.toInt()
                }
                10 -> template = nullableKusMessageTemplateAdapter.fromJson(reader)
                11 -> lang = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFAF1C is -1 with exactly bits 0, 1, 5, 6, 7, 12 and 14 cleared, so this path runs
        // only when all seven defaultable fields were read. The id cast cannot fail here, because
        // bit 0 is cleared only after a non-null id was stored.
        return if (mask1 == 0xFFFFAF1C.toInt()) {
            KusChatMessage(
                id = id as String,
                trackingId = trackingId,
                body = body,
                direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
                directionType = directionType,
                createdAt = createdAt,
                truncated = truncated,
                importedAt = importedAt,
                attachmentIds = attachmentIds,
                rawJson = rawJson,
                template = template,
                lang = lang
            )
        } else {
            // Example: a message lacking rawJson ends with mask 0xFFFFEF1C, so this path runs with
            // bit 14 set and the constructor substitutes rawJson's default. The parameter list
            // adds six properties that never come from JSON, at positions 8 to 11, 13 and 15. They
            // are passed as null with their mask bits left set, followed by the mask and a null
            // marker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<KusChatMessage> = this.constructorRef ?:
                KusChatMessage::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    KusChatMessageDirection::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Boolean::class.javaObjectType, Long::class.javaObjectType,
                    String::class.java, String::class.java, KusUser::class.java, String::class.java,
                    List::class.java, List::class.java, Any::class.java, Long::class.javaObjectType,
                    KusMessageTemplate::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    this@KusChatMessageJsonAdapter.constructorRef = this
                }
            localConstructor.newInstance(
                id,
                trackingId,
                body,
                direction ?: throw Util.missingProperty("direction", "direction", reader),
                directionType,
                createdAt,
                truncated,
                importedAt,
                null,
                null,
                null,
                null,
                attachmentIds,
                null,
                rawJson,
                null,
                template,
                lang,
                mask1,
                null
            )
        }
    }

    /**
     * Every property is written, including nulls; the writer's serializeNulls setting decides
     * whether a null value's name appears in the output. A null message itself throws, so nullable
     * use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: KusChatMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("trackingId")
        nullableStringAdapter.toJson(writer, value_.trackingId)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("direction")
        kusChatMessageDirectionAdapter.toJson(writer, value_.direction)
        writer.name("directionType")
        nullableStringAdapter.toJson(writer, value_.directionType)
        writer.name("createdAt")
        longAtKusDateAdapter.toJson(writer, value_.createdAt)
        writer.name("truncated")
        nullableBooleanAdapter.toJson(writer, value_.truncated)
        writer.name("importedAt")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.importedAt)
        writer.name("attachmentIds")
        nullableListOfStringAdapter.toJson(writer, value_.attachmentIds)
        writer.name("rawJson")
        nullableAnyAdapter.toJson(writer, value_.rawJson)
        writer.name("template")
        nullableKusMessageTemplateAdapter.toJson(writer, value_.template)
        writer.name("lang")
        nullableStringAdapter.toJson(writer, value_.lang)
        writer.endObject()
    }
}
