/*
 * Reads and writes the single-key JSON object behind TeamEntityDisplayOptions, where color is
 * required when reading.
 */
package com.vimeo.networking2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class TeamEntityDisplayOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamEntityDisplayOptions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  override fun fromJson(reader: JsonReader): TeamEntityDisplayOptions {
    var color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for color fails here with unexpectedNull; a repeated key keeps the
        // last value read.
        0 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the loop never saw color, the variable is still null and missingProperty fails instead,
    // so every returned object has a color.
    return TeamEntityDisplayOptions(
        color = color ?: throw Util.missingProperty("color", "color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TeamEntityDisplayOptions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.endObject()
  }

  /**
   * 46 is the exact result length: 21 prefix characters, 24 for the type name and one parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("TeamEntityDisplayOptions").append(')')
  }
}
