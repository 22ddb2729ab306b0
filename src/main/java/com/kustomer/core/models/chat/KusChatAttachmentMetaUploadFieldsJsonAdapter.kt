/*
 * Maps KusChatAttachmentMetaUploadFields to and from a JSON object with a required url string and
 * a required fields object. fromJson accepts the two keys in any order and skips unknown ones. It
 * checks that each key was present only once the whole object is consumed, and toJson writes url
 * first, then fields.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KusChatAttachmentMetaUploadFieldsJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusChatAttachmentMetaUploadFields>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "fields")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Types.newParameterizedType builds the Map<String, String> type at runtime, because
   * Map::class.java on its own would drop the key and value types.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "fields")

  /**
   * The capacity is 55, which is 21 prefix characters, 33 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("KusChatAttachmentMetaUploadFields").append(')') }

  override fun fromJson(reader: JsonReader): KusChatAttachmentMetaUploadFields {
    reader.beginObject()
    var url: String? = null
    var fields: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> fields = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
            "fields", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KusChatAttachmentMetaUploadFields(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        fields = fields ?: throw Util.missingProperty("fields", "fields", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KusChatAttachmentMetaUploadFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("fields")
    mapOfStringStringAdapter.toJson(writer, value_.fields)
    writer.endObject()
  }
}
