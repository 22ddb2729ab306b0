/*
 * Converts between JSON objects and KusCsatResponse values for Moshi. fromJson reads the five keys
 * in any order through delegate adapters and clears a mask bit for each key it sees. Every
 * parameter is tracked, so any missing key sends construction through the cached synthetic
 * defaults constructor instead of the direct call. toJson writes the same five keys in a fixed
 * order.
 */
package com.kustomer.core.models.chat

import com.kustomer.core.adapters.moshi.KusOptionalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KusCsatResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KusCsatResponse>() {
    /**
     * selectName returns the index in this list, so the order must match branches 0 to 4 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "answers", "rating", "lockedAt", "scheduledFor"
    )

    private val nullableKusCsatStatusAdapter: JsonAdapter<KusCsatStatus?> =
        moshi.adapter(KusCsatStatus::class.java, emptySet(), "status")

    private val nullableListOfKusCsatAnswerAdapter: JsonAdapter<List<KusCsatAnswer>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                KusCsatAnswer::class.java
            ), emptySet(), "answers"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

    /**
     * Used for both lockedAt and scheduledFor; the KusOptionalDate qualifier picks the adapter
     * registered for that annotation.
     */
    private val nullableLongAtKusOptionalDateAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            setOf(KusOptionalDate()),
            "lockedAt"
        )

    @Volatile
    private var constructorRef: Constructor<KusCsatResponse>? = null

    override fun toString(): String {
        val sb = StringBuilder(37).append("GeneratedJsonAdapter(").append("KusCsatResponse")
        return sb.append(')').toString()
    }

    override fun fromJson(reader: JsonReader): KusCsatResponse? {
        reader.beginObject()
        var status: KusCsatStatus? = null
        var answers: List<KusCsatAnswer>? = null
        var rating: Int? = null
        var lockedAt: Long? = null
        var scheduledFor: Long? = null
        // Bit i is cleared when the key at index i is read, matching parameter i of the defaults
        // constructor; for example, status clears bit value 1 and scheduledFor clears bit value
        // 16.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableKusCsatStatusAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    answers = nullableListOfKusCsatAnswerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    lockedAt = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    scheduledFor = nullableLongAtKusOptionalDateAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 4, 8 and 16 from -1 leaves 0xFFFFFFE0, so this holds only when all
        // five keys appeared. A missing rating leaves bit 4 set, giving 0xFFFFFFE4, and the
        // reflective path runs. An explicit JSON null still clears its bit and is passed as null.
        if (mask == 0xFFFFFFE0.toInt()) {
            return KusCsatResponse(
                status = status,
                answers = answers,
                rating = rating,
                lockedAt = lockedAt,
                scheduledFor = scheduledFor
            )
        }
        // Lists the five declared parameter types, then the Int mask and the marker; rating uses
        // java.lang.Integer because its parameter is nullable.
        val localConstructorRef = constructorRef
            ?: KusCsatResponse::class.java.getDeclaredConstructor(
                KusCsatStatus::class.java,
                MutableList::class.java,
                java.lang.Integer::class.java,
                java.lang.Long::class.javaObjectType,
                java.lang.Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        // For each bit still set, the constructor ignores the null passed for that parameter and
        // uses the declared default.
        return localConstructorRef.newInstance(
            status,
            answers,
            rating,
            lockedAt,
            scheduledFor,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: KusCsatResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written even when null; the writer's serializeNulls setting decides
        // whether those nulls appear in the output.
        writer.beginObject()
        writer.name("status")
        nullableKusCsatStatusAdapter.toJson(writer, value_.status)
        writer.name("answers")
        nullableListOfKusCsatAnswerAdapter.toJson(writer, value_.answers)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("lockedAt")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.lockedAt)
        writer.name("scheduledFor")
        nullableLongAtKusOptionalDateAdapter.toJson(writer, value_.scheduledFor)
        writer.endObject()
    }
}
