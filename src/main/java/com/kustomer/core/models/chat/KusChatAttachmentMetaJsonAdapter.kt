/*
 * Reads and writes KusChatAttachmentMeta as a JSON object whose single required key, meta, holds
 * the nested fields object. That value goes to the KusChatAttachmentMetaFields adapter resolved
 * from the same Moshi instance. Unknown keys are skipped, so extra fields in the input do not make
 * parsing fail.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusChatAttachmentMetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusChatAttachmentMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta")

  private val kusChatAttachmentMetaFieldsAdapter: JsonAdapter<KusChatAttachmentMetaFields> =
      moshi.adapter(KusChatAttachmentMetaFields::class.java, emptySet(), "meta")

  /**
   * The capacity is 43, which is 21 prefix characters, 21 for KusChatAttachmentMeta and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("KusChatAttachmentMeta").append(')') }

  override fun fromJson(reader: JsonReader): KusChatAttachmentMeta {
    reader.beginObject()
    var meta: KusChatAttachmentMetaFields? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If meta appears more than once, the last occurrence wins. A JSON null fails here, while
        // an absent key fails only after endObject.
        0 -> meta = kusChatAttachmentMetaFieldsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("meta", "meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KusChatAttachmentMeta(
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KusChatAttachmentMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    kusChatAttachmentMetaFieldsAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
