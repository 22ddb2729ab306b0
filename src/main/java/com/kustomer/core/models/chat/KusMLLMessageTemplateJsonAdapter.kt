/*
 * Reads and writes KusMLLMessageTemplate as a JSON object with body, actions and meta. body and
 * actions are required constructor arguments. meta is not a constructor argument, so it is
 * assigned on the built object afterwards, and only when its key appeared. Unknown keys are
 * skipped, and values are decoded by adapters Moshi supplies for String, KusMLLTree and the
 * metadata type.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class KusMLLMessageTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<KusMLLMessageTemplate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("body", "actions", "meta")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "body"
    )

    private val kusMLLTreeAdapter: JsonAdapter<KusMLLTree> = moshi.adapter(
        KusMLLTree::class.java, emptySet(),
        "actions"
    )

    private val nullableKusMessageTemplateMetaDataAdapter: JsonAdapter<KusMessageTemplateMetaData?> =
        moshi.adapter<KusMessageTemplateMetaData?>(
            KusMessageTemplateMetaData::class.java, emptySet(),
            "meta"
        )

    override fun fromJson(reader: JsonReader): KusMLLMessageTemplate {
        // Presence is tracked apart from meta's value, because a JSON null and an absent key both
        // leave meta null.
        var localIsPresent_meta = false
        reader.beginObject()
        var body: String? = null
        var actions: KusMLLTree? = null
        var meta: KusMessageTemplateMetaData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    body = stringAdapter.fromJson(reader)
                    // A null body value throws here; a missing body key is caught after the loop
                    // by missingProperty.
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                1 -> {
                    actions = kusMLLTreeAdapter.fromJson(reader)
                    if (actions == null) {
                        throw Util.unexpectedNull("actions", "actions", reader)
                    }
                }
                2 -> {
                    localIsPresent_meta = true
                    meta = nullableKusMessageTemplateMetaDataAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so the whole object is consumed first; either missing required
        // key throws JsonDataException.
        if (body == null) {
            throw Util.missingProperty("body", "body", reader)
        }
        if (actions == null) {
            throw Util.missingProperty("actions", "actions", reader)
        }
        return KusMLLMessageTemplate(
                body,
                actions
                ).apply {
                // An absent meta key leaves whatever value the object already has, while an
                // explicit null overwrites it with null.
                if (localIsPresent_meta) this.meta = meta
        }
    }

    override fun toJson(writer: JsonWriter, value: KusMLLMessageTemplate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("actions")
        kusMLLTreeAdapter.toJson(writer, value.actions)
        writer.name("meta")
        // meta is always written; a null value becomes a JSON null, which the writer drops unless
        // it serializes nulls.
        nullableKusMessageTemplateMetaDataAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("KusMLLMessageTemplate").append(')')
    }
}
