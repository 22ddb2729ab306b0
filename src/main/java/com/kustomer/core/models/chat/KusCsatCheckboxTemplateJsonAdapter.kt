/*
 * Reads and writes KusCsatCheckboxTemplate as a JSON object through Moshi. fromJson matches each
 * key against a fixed list, reads its value with the adapter for that field's type, and skips
 * unknown keys. It builds the object only after the closing brace. id, prompt, isRequired and
 * enumeration are required, while type and enumerationRaw become null when absent. toJson writes
 * all six keys in the same order.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class KusCsatCheckboxTemplateJsonAdapter(moshi: Moshi) :
    JsonAdapter<KusCsatCheckboxTemplate>() {
  /**
   * The position of each key is the index selectName returns, which the when branches in fromJson
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "prompt", "isRequired",
      "type", "enumeration", "enumerationRaw")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      setOf(), "isRequired")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "type")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "enumeration")

  /**
   * enumerationRaw accepts a null value as is, while enumeration is read with a non-null list
   * adapter and then checked for null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "enumerationRaw")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("KusCsatCheckboxTemplate").append(')') }

  public override fun fromJson(reader: JsonReader): KusCsatCheckboxTemplate {
    var id: String? = null
    var prompt: String? = null
    // A null local means the key has not been seen; a repeated key keeps its last value.
    var isRequired: Boolean? = null
    var type: String? = null
    var enumeration: List<String>? = null
    var enumerationRaw: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a null value fails here with unexpectedNull, while a key never
        // present fails below with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt",
            "prompt", reader)
        2 -> isRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequired",
            "isRequired", reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> enumeration = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("enumeration", "enumeration", reader)
        5 -> enumerationRaw = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // -1 means the key is not in options; both the name and the value are consumed so the
          // reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six arguments are always passed, so no constructor defaults apply, and an absent type or
    // enumerationRaw is null.
    return KusCsatCheckboxTemplate(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        isRequired = isRequired ?: throw Util.missingProperty("isRequired", "isRequired", reader),
        type = type,
        enumeration = enumeration ?: throw Util.missingProperty("enumeration", "enumeration",
            reader),
        enumerationRaw = enumerationRaw)
  }

  public override fun toJson(writer: JsonWriter, value_: KusCsatCheckboxTemplate?) {
    // Null input is refused; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("prompt")
    stringAdapter.toJson(writer, value_.prompt)
    writer.name("isRequired")
    booleanAdapter.toJson(writer, value_.isRequired)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("enumeration")
    listOfStringAdapter.toJson(writer, value_.enumeration)
    writer.name("enumerationRaw")
    nullableListOfStringAdapter.toJson(writer, value_.enumerationRaw)
    writer.endObject()
  }
}
