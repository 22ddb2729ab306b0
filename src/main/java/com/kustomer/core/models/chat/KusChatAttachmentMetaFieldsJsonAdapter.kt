/*
 * Converts KusChatAttachmentMetaFields to and from a JSON object with two keys, provider and
 * upload, and both must be present and non-null. fromJson reads the object's names once, matching
 * each against options by index. It passes the provider value to stringAdapter and the upload
 * object to the nested adapter from the same Moshi instance. It builds the model only after
 * endObject, and toJson writes both keys in that fixed order.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusChatAttachmentMetaFieldsJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusChatAttachmentMetaFields>() {
  /**
   * The index order here must match the when branches in fromJson, where 0 is provider and 1 is
   * upload.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "upload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "provider")

  private val kusChatAttachmentMetaUploadFieldsAdapter:
      JsonAdapter<KusChatAttachmentMetaUploadFields> =
      moshi.adapter(KusChatAttachmentMetaUploadFields::class.java, emptySet(), "upload")

  /**
   * The capacity of 49 is the exact length of the result: 21 characters for the prefix, 27 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("KusChatAttachmentMetaFields").append(')') }

  override fun fromJson(reader: JsonReader): KusChatAttachmentMetaFields {
    reader.beginObject()
    var provider: String? = null
    var upload: KusChatAttachmentMetaUploadFields? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
            "provider", reader)
        1 -> upload = kusChatAttachmentMetaUploadFieldsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("upload", "upload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KusChatAttachmentMetaFields(
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
        upload = upload ?: throw Util.missingProperty("upload", "upload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KusChatAttachmentMetaFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    stringAdapter.toJson(writer, value_.provider)
    writer.name("upload")
    kusChatAttachmentMetaUploadFieldsAdapter.toJson(writer, value_.upload)
    writer.endObject()
  }
}
