/*
 * Serializes KusChatAttachmentNetworkPostBody as a JSON object with name, contentLength and
 * contentType, and parses it back. A single stringAdapter serves both string keys, while
 * intAdapter handles the length. Each key is required, unknown keys are skipped, and a repeated
 * key keeps its last value. toJson emits the three keys in declaration order.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KusChatAttachmentNetworkPostBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusChatAttachmentNetworkPostBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "contentLength",
      "contentType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Int::class.java is the primitive int class, so Moshi returns its int adapter, which reads
   * through JsonReader.nextInt. That reader rejects a number that has a fraction or falls outside
   * the Int range.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "contentLength")

  /**
   * The capacity is 54, which is 21 prefix characters, 32 for KusChatAttachmentNetworkPostBody and
   * 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("KusChatAttachmentNetworkPostBody").append(')') }

  override fun fromJson(reader: JsonReader): KusChatAttachmentNetworkPostBody {
    reader.beginObject()
    var name: String? = null
    var contentLength: Int? = null
    var contentType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> contentLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentLength",
            "contentLength", reader)
        2 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "contentType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Presence is checked only after endObject, so every key can appear before a missing one
    // throws.
    reader.endObject()
    return KusChatAttachmentNetworkPostBody(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        contentLength = contentLength ?: throw Util.missingProperty("contentLength", "contentLength",
            reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: KusChatAttachmentNetworkPostBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("contentLength")
    intAdapter.toJson(writer, value_.contentLength)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.endObject()
  }
}
