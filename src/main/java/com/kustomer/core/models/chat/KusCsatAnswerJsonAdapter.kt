/*
 * Reads and writes KusCsatAnswer as a JSON object through Moshi. fromJson stores each known key in
 * a local, skips unknown keys, and tracks in a bit mask which of answer, answerRaw, selections and
 * selectionsRaw appeared. If all four appeared, it calls the constructor directly. Otherwise it
 * calls the Kotlin default-arguments constructor by reflection, so that absent fields take their
 * declared defaults.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KusCsatAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<KusCsatAnswer>() {
  /**
   * The position of each key is the index selectName returns, so when branches 0 to 5 in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "prompt", "answer",
      "answerRaw", "selections", "selectionsRaw")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "answer")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "selections")

  /**
   * Caches the reflective constructor after its first lookup; a race between threads only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<KusCsatAnswer>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("KusCsatAnswer").append(')') }

  public override fun fromJson(reader: JsonReader): KusCsatAnswer {
    var id: String? = null
    var prompt: String? = null
    var answer: String? = null
    var answerRaw: String? = null
    var selections: List<String>? = null
    var selectionsRaw: List<String>? = null
    // Starts with all bits set, and reading a field clears its bit (answer 0x4, answerRaw 0x8,
    // selections 0x10, selectionsRaw 0x20); a repeated key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or prompt fails here, while a key that never appears fails later with
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt",
            "prompt", reader)
        2 -> {
          answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004.inv())
        }
        3 -> {
          answerRaw = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008.inv())
        }
        4 -> {
          selections = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010.inv())
        }
        5 -> {
          selectionsRaw = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020.inv())
        }
        -1 -> {
          // -1 means the name is not in options; both the name and its value are consumed to skip
          // it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc3 has every bit set except 0x3c, meaning all four optional fields were read; JSON
    // with only id, prompt and answer leaves mask0 at 0xfffffffb and takes the reflective path.
    if (mask0 == 0xffffffc3.toInt()) {
      return KusCsatAnswer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
        answer = answer,
        answerRaw = answerRaw,
        selections = selections,
        selectionsRaw = selectionsRaw)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<KusCsatAnswer> = this.constructorRef ?:
          KusCsatAnswer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
          answer,
          answerRaw,
          selections,
          selectionsRaw,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: KusCsatAnswer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("prompt")
    stringAdapter.toJson(writer, value_.prompt)
    writer.name("answer")
    nullableStringAdapter.toJson(writer, value_.answer)
    writer.name("answerRaw")
    nullableStringAdapter.toJson(writer, value_.answerRaw)
    writer.name("selections")
    nullableListOfStringAdapter.toJson(writer, value_.selections)
    writer.name("selectionsRaw")
    nullableListOfStringAdapter.toJson(writer, value_.selectionsRaw)
    writer.endObject()
  }
}
