/*
 * Converts KusChatSetting.PubNubKeySet to and from a three-field JSON object. fromJson matches
 * names against a fixed options table, requires publishKey and subscribeKey to be present and
 * non-null, lets brand be absent or null, and skips unknown names. toJson writes all three fields
 * in the same order.
 */
package com.kustomer.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusChatSetting_PubNubKeySetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KusChatSetting.PubNubKeySet>() {
    /**
     * The positions here are the when branch numbers in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "publishKey",
            "subscribeKey",
            "brand",
        )

    /**
     * Non-null String adapter shared by publishKey and subscribeKey; a null it returns is turned
     * into an error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "publishKey",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "brand",
        )

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("KusChatSetting.PubNubKeySet").append(')')
        }

    /**
     * If a key repeats, the last value read wins; the required checks run only after the closing
     * brace has been consumed.
     */
    override fun fromJson(reader: JsonReader): KusChatSetting.PubNubKeySet {
        var publishKey: String? = null
        var subscribeKey: String? = null
        var brand: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    publishKey =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "publishKey",
                                "publishKey",
                                reader,
                            )
                }

                1 -> {
                    subscribeKey =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "subscribeKey",
                                "subscribeKey",
                                reader,
                            )
                }

                2 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Drops both the unknown name and its whole value, so the loop continues at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for either key throws in the loop, and an absent key throws here. brand is
        // passed through as null if absent.
        return KusChatSetting.PubNubKeySet(
            publishKey = publishKey ?: throw Util.missingProperty("publishKey", "publishKey", reader),
            subscribeKey =
                subscribeKey
                    ?: throw Util.missingProperty("subscribeKey", "subscribeKey", reader),
            brand = brand,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KusChatSetting.PubNubKeySet?,
    ) {
        // Rejects null instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publishKey")
        stringAdapter.toJson(writer, value_.publishKey)
        writer.name("subscribeKey")
        stringAdapter.toJson(writer, value_.subscribeKey)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.endObject()
    }
}
