/*
 * Reads and writes KusConversationCsat objects as JSON using three nullable property adapters,
 * skipping unknown keys on input. fromJson tracks only submittedAt in its presence bitmask. When
 * submittedAt was read, the primary constructor is used; otherwise a cached defaults-aware
 * constructor is found by reflection and called with the mask.
 */
package com.kustomer.core.models.chat

import com.kustomer.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KusConversationCsatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusConversationCsat>() {

    /**
     * Indices 0, 1 and 2 from selectName map to id, status and submittedAt in the when below, so
     * this order must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "submittedAt")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val nullableKusCsatStatusAdapter: JsonAdapter<KusCsatStatus?> = moshi.adapter(
        KusCsatStatus::class.java,
        emptySet(),
        "status"
    )
    /**
     * The KusOptionalDate qualifier routes submittedAt through the adapter registered for that
     * annotation rather than a plain number adapter.
     */
    private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        setOf(KusOptionalDate()),
        "submittedAt"
    )

    @Volatile
    private var constructorRef: Constructor<KusConversationCsat>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("KusConversationCsat").append(')')
    }

    override fun fromJson(reader: JsonReader): KusConversationCsat {
        var id: String? = null
        var status: KusCsatStatus? = null
        var submittedAt: Long? = null

        reader.beginObject()
        // With all bits set, every parameter counts as absent; only submittedAt (bit 2) is ever
        // cleared.
        var mask1: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id and status accept JSON null and never update the mask, so on the fast
                    // path a missing one simply stays null.
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    status = nullableKusCsatStatusAdapter.fromJson(reader)
                }
                2 -> {
                    submittedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                    // Bit 2 is cleared even when the value is an explicit null, which marks
                    // submittedAt as given, so the null is kept rather than replaced by a default.
                    mask1 = mask1 and 0x0000_0004.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -5 is -1 with bit 2 cleared (0xFFFFFFFB), meaning submittedAt was seen. Example:
        // {"id":"a"} leaves the mask at -1 and takes the reflective path, where set bits let the
        // constructor supply defaults.
        return if (mask1 == -5) {
            KusConversationCsat(
                id = id,
                status = status,
                submittedAt = submittedAt
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: KusConversationCsat::class.java.getDeclaredConstructor(
                String::class.java,
                KusCsatStatus::class.java,
                Long::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The mask follows the three values and a null fills the marker slot, matching the
            // parameter list looked up above.
            localConstructor.newInstance(
                id, // 0
                status, // 1
                submittedAt, // 2
                mask1,
                null
            )
        }
    }

    /**
     * All three properties are written in key-table order; a null argument throws instead of
     * writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: KusConversationCsat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("status")
        nullableKusCsatStatusAdapter.toJson(writer, value_.status)
        writer.name("submittedAt")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.submittedAt)
        writer.endObject()
    }
}
