/*
 * Reads and writes KusMLLTree as a one-key JSON object, handing the whole child hierarchy to the
 * KusMLLChild adapter that Moshi supplies.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class KusMLLTreeJsonAdapter(moshi: Moshi) : JsonAdapter<KusMLLTree>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tree")

    /**
     * Requested once at construction and reused for every read and write.
     */
    private val kusMLLChildAdapter: JsonAdapter<KusMLLChild> = moshi.adapter<KusMLLChild>(
        KusMLLChild::class.java, emptySet(),
        "tree"
    )

    override fun fromJson(reader: JsonReader): KusMLLTree {
        reader.beginObject()
        var tree: KusMLLChild? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tree = kusMLLChildAdapter.fromJson(reader)
                    // An explicit null tree throws JsonDataException; an absent tree key is
                    // reported only after the object closes.
                    if (tree == null) {
                        throw Util.unexpectedNull("tree", "tree", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (tree == null) {
            throw Util.missingProperty("tree", "tree", reader)
        }
        return KusMLLTree(
                tree
                )
    }

    override fun toJson(writer: JsonWriter, value: KusMLLTree?) {
        if (value == null) {
            // Null input throws rather than writing JSON null; wrapping the adapter with
            // nullSafe() allows null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tree")
        kusMLLChildAdapter.toJson(writer, value.tree)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("KusMLLTree").append(')')
    }
}
