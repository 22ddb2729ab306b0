/*
 * Converts between JSON objects and KusConversation values for Moshi. fromJson reads keys in any
 * order through the index table in options and hands each value to a delegate adapter built once
 * in the constructor. It also records in a bit mask which defaultable constructor parameters were
 * seen. When all tracked keys were present it calls the constructor directly; otherwise it looks
 * up, caches and calls the synthetic defaults constructor so Kotlin fills the missing values.
 * toJson writes all fourteen keys back under the same JSON names, including the renamed ones.
 */
package com.kustomer.core.models.chat

import com.kustomer.core.adapters.moshi.KusConvoPreview
import com.kustomer.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusConversationJsonAdapter(moshi: Moshi) : JsonAdapter<KusConversation>() {
    /**
     * selectName returns the index in this list, so the numbered branches in fromJson depend on
     * this order; the JSON names pubnub, deleted and brand map to the properties channelInfo,
     * isDeleted and brandId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "preview", "trackingId", "responders", "lastMessageAt",
        "createdAt", "lockedAt", "lockedByCustomer", "lockReason", "satisfaction", "pubnub", "rawJson",
        "isInAssistantMode", "deleted", "brand"
    )

    /**
     * The KusConvoPreview qualifier makes Moshi pick the adapter registered for that annotation
     * rather than the plain class adapter; the last argument is the name Moshi uses in its error
     * messages.
     */
    private val nullableKusConversationPreviewAtKusConvoPreviewAdapter: JsonAdapter<KusConversationPreview?> =
        moshi.adapter(
            KusConversationPreview::class.java,
            setOf(KusConvoPreview()),
            "preview"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "trackingId")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "responders"
        )

    /**
     * Shared by lastMessageAt, createdAt and lockedAt, which are all read and written through the
     * adapter Moshi registers for the KusOptionalDate qualifier.
     */
    private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            setOf(KusOptionalDate()),
            "lastMessageAt"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lockedByCustomer")

    private val nullableKusConversationCsatAdapter: JsonAdapter<KusConversationCsat?> =
        moshi.adapter(KusConversationCsat::class.java, emptySet(), "satisfaction")

    /**
     * Typed non-null, so fromJson treats a JSON null under pubnub as an error instead of storing
     * it.
     */
    private val kusChannelInfoAdapter: JsonAdapter<KusChannelInfo> =
        moshi.adapter(KusChannelInfo::class.java, emptySet(), "channelInfo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isInAssistantMode")

    @Volatile
    private var constructorRef: Constructor<KusConversation>? = null

    override fun toString(): String {
        val sb = StringBuilder(37)
            .append("GeneratedJsonAdapter(")
            .append("KusConversation")
        return sb.append(')').toString()
    }

    override fun fromJson(reader: JsonReader): KusConversation? {
        reader.beginObject()
        var preview: KusConversationPreview? = null
        var trackingId: String? = null
        var responders: List<String>? = null
        var lastMessageAt: Long? = null
        var createdAt: Long? = null
        var lockedAt: Long? = null
        var lockedByCustomer: Boolean? = null
        var lockReason: String? = null
        var satisfaction: KusConversationCsat? = null
        var channelInfo: KusChannelInfo? = null
        var rawJson: String? = null
        var isInAssistantMode: Boolean = false
        var isDeleted: Boolean? = null
        var brandId: String? = null
        // Starts with every bit set. Each tracked key that is read clears the bit at its parameter
        // position in the defaults constructor; preview is parameter 1, so it clears bit value 2.
        // A bit still set at the end tells that constructor to use the declared default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    preview = nullableKusConversationPreviewAtKusConvoPreviewAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                // trackingId, lockedAt, satisfaction, pubnub and brand clear no bit, so their
                // local value, null when the key is missing, is what gets passed.
                1 -> {
                    trackingId = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    responders = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                3 -> {
                    lastMessageAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                4 -> {
                    createdAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                5 -> {
                    lockedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                }

                6 -> {
                    lockedByCustomer = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                7 -> {
                    lockReason = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                8 -> {
                    satisfaction = nullableKusConversationCsatAdapter.fromJson(reader)
                }

                9 -> {
                    // A JSON null here throws at once, whereas a missing pubnub key is only caught
                    // when the object is built.
                    channelInfo = kusChannelInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelInfo", "pubnub", reader
                    )
                }

                10 -> {
                    rawJson = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }

                11 -> {
                    // isInAssistantMode is a primitive Boolean, so null is rejected. When the key
                    // is absent the local false is not used as is, because its bit stays set and
                    // the defaults constructor substitutes the declared default.
                    isInAssistantMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isInAssistantMode", "isInAssistantMode", reader
                    )
                    mask = mask and 16384.inv()
                }

                12 -> {
                    isDeleted = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }

                13 -> {
                    brandId = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // For an unknown key, the name and its whole value, nested objects included,
                    // are discarded; a repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fast path, taken only when all nine tracked keys were present. Together they clear
        // 2+8+16+32+128+256+8192+16384+32768 = 57786, turning -1 into -1-57786 = -57787. If
        // preview were missing, bit 2 would stay set, the mask would be -57785 and the reflective
        // path below would run.
        if (mask == -57787) {
            return KusConversation(
                preview = preview,
                trackingId = trackingId,
                responders = responders,
                lastMessageAt = lastMessageAt,
                createdAt = createdAt,
                lockedAt = lockedAt,
                lockedByCustomer = lockedByCustomer,
                lockReason = lockReason,
                satisfaction = satisfaction,
                channelInfo = channelInfo ?: throw Util.missingProperty(
                    "channelInfo", "pubnub", reader
                ),
                rawJson = rawJson,
                isInAssistantMode = isInAssistantMode,
                isDeleted = isDeleted,
                brandId = brandId
            )
        }
        // Parameter types must match the synthetic constructor exactly: the eighteen declared
        // parameters, then the Int mask and the DefaultConstructorMarker. Any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructorRef = constructorRef
            ?: KusConversation::class.java.getDeclaredConstructor(
                String::class.java,
                KusConversationPreview::class.java,
                String::class.java,
                MutableList::class.java,
                java.lang.Long::class.javaObjectType,
                java.lang.Long::class.javaObjectType,
                java.lang.Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                KusConversationCsat::class.java,
                Int::class.javaPrimitiveType,
                MutableSet::class.java,
                KusChannelInfo::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        // Arguments follow the parameter order above. Positions 0, 10, 11 and 17 have no JSON key,
        // so they are passed as null or 0 with their mask bits still set, and the constructor uses
        // their defaults. The trailing null fills the marker slot.
        return localConstructorRef.newInstance(
            null,
            preview,
            trackingId,
            responders,
            lastMessageAt,
            createdAt,
            lockedAt,
            lockedByCustomer,
            lockReason,
            satisfaction,
            0,
            null,
            channelInfo ?: throw Util.missingProperty(
                "channelInfo", "pubnub", reader
            ),
            rawJson,
            isInAssistantMode,
            isDeleted,
            brandId,
            null,
            mask,
            null
        )
    }

    /**
     * Callers must wrap this adapter with nullSafe to write null; otherwise they get this
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: KusConversation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those holding null; whether a null is emitted or dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("preview")
        nullableKusConversationPreviewAtKusConvoPreviewAdapter.toJson(writer, value_.preview)
        writer.name("trackingId")
        nullableStringAdapter.toJson(writer, value_.trackingId)
        writer.name("responders")
        nullableListOfStringAdapter.toJson(writer, value_.responders)
        writer.name("lastMessageAt")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.lastMessageAt)
        writer.name("createdAt")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.createdAt)
        writer.name("lockedAt")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.lockedAt)
        writer.name("lockedByCustomer")
        nullableBooleanAdapter.toJson(writer, value_.lockedByCustomer)
        writer.name("lockReason")
        nullableStringAdapter.toJson(writer, value_.lockReason)
        writer.name("satisfaction")
        nullableKusConversationCsatAdapter.toJson(writer, value_.satisfaction)
        // channelInfo is written under pubnub, the same name fromJson reads it from.
        writer.name("pubnub")
        kusChannelInfoAdapter.toJson(writer, value_.channelInfo)
        writer.name("rawJson")
        nullableStringAdapter.toJson(writer, value_.rawJson)
        writer.name("isInAssistantMode")
        booleanAdapter.toJson(writer, value_.isInAssistantMode)
        writer.name("deleted")
        nullableBooleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brandId)
        writer.endObject()
    }
}
